package app.dialog;

import app.label.Label;
import app.label.LabelSaveTransaction;
import storage.AppServices;

/**
 * Inserts a new label when the id is -1, otherwise updates the label with that id. In both cases
 * the dialog is then dismissed.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.example.privatenote.dialog.LabelEditDialog$onViewCreated$4$1",
        f = "LabelEditDialog.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SaveLabelCoroutine extends m5.h_2 implements r5.p_2<Object, Object, Object> {
    public final LabelEditDialog owner;

    @Override
    public final Object n(Object scope, Object completion) {
        // Runs the body at once on a fresh instance and returns Unit without waiting on anything.
        SaveLabelCoroutine coroutine = new SaveLabelCoroutine(this.owner, (k5.d_2)completion);
        kotlin.Unit unit = i5.j_2.a;
        coroutine.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object result) {
        i5.f_2.q(result);

        // -1 stands for a new label, anything else updates the existing one
        if (((Category)owner.getViewModel()).getId2() == -1) {
            // The name comes from the text field at save time, and the color comes from the view
            // model.
            Label label = new Label(0, owner.getTxt2().getText().toString(), ((Category)owner.getViewModel()).getColor2());

            ((Number) u4.d_2.a_2.a(AppServices.getLabelQueries(), false, new LabelSaveTransaction(label), 1, null)).intValue();
        } else {
            int id = ((Category)owner.getViewModel()).getId2();
            String name = owner.getTxt2().getText().toString();
            int color = ((Category)owner.getViewModel()).getColor2();
            t1.d_2.d(name, "name");

            // Arguments are passed in the order name, color, id.
            AppServices.getLabelQueries().updateLabel(name, color, id);
        }

        // Reached on both the insert and the update path, so the dialog always closes after a
        // save.
        owner.dismiss();
        return i5.j_2.a;
    }

    @Override
    public final k5.d_2<i5.j_2> r(Object value, k5.d_2<?> completion) {
        return (k5.d_2<i5.j_2>)(k5.d_2)(new SaveLabelCoroutine(this.owner, (k5.d_2)completion));
    }

    public SaveLabelCoroutine(LabelEditDialog owner, k5.d_2<? super SaveLabelCoroutine> completion) {
        super(2, (k5.d_2)completion);
        this.owner = owner;
    }
}
