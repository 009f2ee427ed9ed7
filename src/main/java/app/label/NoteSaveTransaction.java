/*
 * Transaction body that converts one note with UiHelper.toModel, inserts it, and returns the
 * database's last insert id as an int.
 */
package app.label;

import storage.AppServices;
import app.util.UiHelper;
import com.squareup.sqldelight.TransactionWithReturn;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class NoteSaveTransaction extends Lambda implements Function1 {
    public final Note note;

    public NoteSaveTransaction(Note note) {
        super(1);
        this.note = note;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((TransactionWithReturn) obj, "$this$transactionWithResult");
        // Positive ids go through insertNoteWithId; an id of zero or below takes insertNote.
        if (this.note.id > 0) {
            AppServices.getNoteQueries().insertNoteWithId(UiHelper.toModel(this.note));
        } else {
            AppServices.getNoteQueries().insertNote(UiHelper.toModel(this.note));
        }
        // A long id beyond int range wraps when the cast narrows it.
        return Integer.valueOf((int) ((Number) AppServices.getLastInsertQuery().getLastInsertId().executeAsOne()).longValue());
    }
}
