package app.label;

import app.data.AppServices;
import app.util.UiHelper;

public final class NoteSaveTransaction extends s5.i_2 implements r5.l_2 {
    public final Note note;

    public NoteSaveTransaction(Note note) {
        super(1);
        this.note = note;
    }

    @Override
    public Object p(Object obj) {
        t1.d_2.d((u4.f_2) obj, "$this$transactionWithResult");
        // Positive ids update an existing note through upsert; zero or negative ids are inserted.
        // The long result is narrowed to int.
        if (this.note.id > 0) {
            AppServices.noteRepo.upsert(UiHelper.toModel(this.note));
        } else {
            AppServices.noteRepo.insert(UiHelper.toModel(this.note));
        }
        return Integer.valueOf((int) ((Number) AppServices.syncCache.prepare().executeInsert()).longValue());
    }
}
