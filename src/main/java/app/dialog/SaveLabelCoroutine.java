/*
 * Coroutine body run when the label dialog's save button is pressed: it inserts a new label or
 * updates the existing one by id, then dismisses the dialog. It reads the name straight from the
 * EditText and the id and color from the Category view model, so those must be set before it runs.
 */
package app.dialog;

import app.label.Label;
import app.label.LabelSaveTransaction;
import storage.AppServices;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.example.privatenote.dialog.LabelEditDialog$onViewCreated$4$1",
        f = "LabelEditDialog.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SaveLabelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LabelEditDialog owner;

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke runs a new instance directly rather than going through create, and returns Unit
        // whatever invokeSuspend returns.
        SaveLabelCoroutine coroutine = new SaveLabelCoroutine(this.owner, (Continuation)completion);
        kotlin.Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // -1 stands for a new label, anything else updates the existing one
        if (((Category)owner.getViewModel()).getId() == -1) {
            // A new label is built with id 0 and saved inside a transaction through
            // LabelSaveTransaction.
            Label label = new Label(0, owner.getNameText().getText().toString(), ((Category)owner.getViewModel()).getColor());

            ((Number) AppServices.getLabelQueries().transactionWithResult(false, new LabelSaveTransaction(label))).intValue();
        } else {
            int id = ((Category)owner.getViewModel()).getId();
            String name = owner.getNameText().getText().toString();
            int color = ((Category)owner.getViewModel()).getColor();
            Intrinsics.checkNotNullParameter(name, "name");

            // updateLabel takes name, color and id in that order.
            AppServices.getLabelQueries().updateLabel(name, color, id);
        }

        // Dismiss follows both branches, so the dialog closes after either an insert or an update.
        owner.dismiss();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>)(Continuation)(new SaveLabelCoroutine(this.owner, (Continuation)completion));
    }

    public SaveLabelCoroutine(LabelEditDialog owner, Continuation<? super SaveLabelCoroutine> completion) {
        super(2, (Continuation)completion);
        this.owner = owner;
    }
}
