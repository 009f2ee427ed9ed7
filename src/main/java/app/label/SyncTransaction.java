/*
 * Transaction body that calls clear on the last-insert query object, then writes every given note
 * and every given label, and returns Unit.
 */
package app.label;

import storage.AppServices;
import com.squareup.sqldelight.TransactionWithoutReturn;
import java.util.List;
import app.util.UiHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class SyncTransaction extends Lambda implements Function1 {
    public final List<Note> notes;
    public final List<Label> labels;

    public SyncTransaction(List<Note> notes, List<Label> labels) {
        super(1);
        this.notes = notes;
        this.labels = labels;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((TransactionWithoutReturn) obj, "$this$transaction");
        AppServices.getLastInsertQuery().clear();
        // Notes are written before labels. Each note goes through insertNoteWithId, the call
        // NoteSaveTransaction uses for positive ids.
        for (Note note : this.notes) {
            AppServices.getNoteQueries().insertNoteWithId(UiHelper.toModel(note));
        }
        for (Label label : this.labels) {
            // Labels always use insertLabel whatever the sign of their id, unlike
            // LabelSaveTransaction, which switches to insertNewLabel for ids of zero or below.
            AppServices.getLabelQueries().insertLabel(new notes.Label(label.id, label.name, label.color));
        }
        return Unit.INSTANCE;
    }
}
