/*
 * Transaction body that writes one label and returns the id the database reports as last inserted,
 * narrowed to int.
 */
package app.label;

import storage.AppServices;
import com.squareup.sqldelight.TransactionWithReturn;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class LabelSaveTransaction extends Lambda implements Function1 {
    public final Label label;

    public LabelSaveTransaction(Label label) {
        super(1);
        this.label = label;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((TransactionWithReturn) obj, "$this$transactionWithResult");
        // A positive id goes through insertLabel; an id of zero or below uses insertNewLabel
        // instead.
        if (this.label.id > 0) {
            AppServices.getLabelQueries().insertLabel(new notes.Label(this.label.id, this.label.name, this.label.color));
        } else {
            AppServices.getLabelQueries().insertNewLabel(new notes.Label(this.label.id, this.label.name, this.label.color));
        }
        // This is read after the insert and inside the same transaction, so it reports this
        // insert; a long id beyond int range wraps when cast.
        return Integer.valueOf((int) ((Number) AppServices.getLastInsertQuery().getLastInsertId().executeAsOne()).longValue());
    }
}
