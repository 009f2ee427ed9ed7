/*
 * Coroutine body that copies an existing label's name and color from the label queries into the
 * LabelEditDialog's Category view model, or dismisses the dialog when the stored id has no row. It
 * has no suspension points, so each run completes inside one invokeSuspend call.
 */
package app.dialog;

import app.label.Label;
import app.label.LabelFactory;
import storage.AppServices;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.example.privatenote.dialog.LabelEditDialog$onCreate$1$1",
        f = "LabelEditDialog.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadLabelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LabelEditDialog owner;

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke builds a fresh instance through create and runs it with Unit, so each call starts
        // from the same owner.
        return ((LoadLabelCoroutine)(Continuation)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        int id = ((Category) owner.getViewModel()).getId();
        // executeAsOneOrNull gives null when no label has this id and expects at most one row.
        Label label = AppServices.getLabelQueries().selectLabelsByKey(id, LabelFactory.INSTANCE).executeAsOneOrNull();

        if (label == null) {
            owner.dismiss();
        } else {
            ((Category)owner.getViewModel()).nameProp.setValue(Category.propertyRefs[1], label.name);
            ((Category)owner.getViewModel()).colorProp.setValue(Category.propertyRefs[2], label.color);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument is not used; only the owner and the completion carry over to the new
        // instance.
        return (Continuation<Unit>)(Continuation)(new LoadLabelCoroutine(owner, (Continuation)completion));
    }

    public LoadLabelCoroutine(LabelEditDialog owner, Continuation<? super LoadLabelCoroutine> completion) {
        super(2, (Continuation)completion);
        this.owner = owner;
    }
}
