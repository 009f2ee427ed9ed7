package app.label;

import app.data.AppServices;
import app.db.LabelEntity;
import java.util.List;
import app.util.UiHelper;

/**
 * Clears syncCache first, then upserts every note and then every label, each in list order. Empty
 * lists write nothing.
 */
public final class SyncTransaction extends s5.i_2 implements r5.l_2 {
    public final List<Note> notes;
    public final List<Label> labels;

    public SyncTransaction(List<Note> notes, List<Label> labels) {
        super(1);
        this.notes = notes;
        this.labels = labels;
    }

    @Override
    public Object p(Object obj) {
        t1.d_2.d((u4.g_2) obj, "$this$transaction");
        AppServices.syncCache.clear();
        for (Note note : this.notes) {
            AppServices.noteRepo.upsert(UiHelper.toModel(note));
        }
        for (Label label : this.labels) {
            AppServices.labelRepo.upsert(new LabelEntity(label.id, label.name, label.color));
        }
        return i5.j_2.a;
    }
}
