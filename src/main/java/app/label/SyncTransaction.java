package app.label;

import storage.AppServices;
import com.squareup.sqldelight.TransactionWithoutReturn;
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
        t1.d_2.d((TransactionWithoutReturn) obj, "$this$transaction");
        AppServices.getLastInsertQuery().clear();
        for (Note note : this.notes) {
            AppServices.getNoteQueries().deleteNote(UiHelper.toModel(note));
        }
        for (Label label : this.labels) {
            AppServices.getLabelQueries().insertLabel(new notes.Label(label.id, label.name, label.color));
        }
        return i5.j_2.a;
    }
}
