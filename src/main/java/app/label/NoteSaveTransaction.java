package app.label;

import storage.AppServices;
import app.util.UiHelper;
import com.squareup.sqldelight.TransactionWithReturn;

public final class NoteSaveTransaction extends s5.i_2 implements r5.l_2 {
    public final Note note;

    public NoteSaveTransaction(Note note) {
        super(1);
        this.note = note;
    }

    @Override
    public Object p(Object obj) {
        t1.d_2.d((TransactionWithReturn) obj, "$this$transactionWithResult");
        // Positive ids update an existing note through upsert; zero or negative ids are inserted.
        // The long result is narrowed to int.
        if (this.note.id > 0) {
            AppServices.getNoteQueries().deleteNote(UiHelper.toModel(this.note));
        } else {
            AppServices.getNoteQueries().insertNote(UiHelper.toModel(this.note));
        }
        return Integer.valueOf((int) ((Number) AppServices.getLastInsertQuery().getTimestamp().executeAsOne()).longValue());
    }
}
