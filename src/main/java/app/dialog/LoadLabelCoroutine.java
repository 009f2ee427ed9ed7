package app.dialog;

import app.label.Label;
import app.label.LabelFactory3;
import storage.AppServices;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.example.privatenote.dialog.LabelEditDialog$onCreate$1$1",
        f = "LabelEditDialog.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadLabelCoroutine extends m5.h_2 implements r5.p_2<Object, Object, Object> {
    // Loads the label for the view model's id and copies its name and color into the view model.
    public final LabelEditDialog owner;

    @Override
    public final Object n(Object scope, Object completion) {
        return ((LoadLabelCoroutine)(k5.d_2)this.r(scope, (k5.d_2)completion)).t(i5.j_2.a);
    }

    @Override
    public final Object t(Object result) {
        i5.f_2.q(result);

        int id = ((Category) owner.getViewModel()).getId2();
        // The lookup returns null when no label has this id.
        Label label = (Label) AppServices.getLabelQueries().selectLabelsByKey(id, LabelFactory3.INSTANCE).executeAsOneOrNull();

        // If the label is missing, the dialog closes instead of showing an empty form for an id
        // that does not exist.
        if (label == null) {
            owner.dismiss();
        } else {
            ((Category)owner.getViewModel()).name.setValue(Category.PROPERTIES[1], label.name);
            ((Category)owner.getViewModel()).color.setValue(Category.PROPERTIES[2], label.color);
        }

        return i5.j_2.a;
    }

    @Override
    public final k5.d_2<i5.j_2> r(Object value, k5.d_2<?> completion) {
        return (k5.d_2<i5.j_2>)(k5.d_2)(new LoadLabelCoroutine(owner, (k5.d_2)completion));
    }

    public LoadLabelCoroutine(LabelEditDialog owner, k5.d_2<? super LoadLabelCoroutine> completion) {
        super(2, (k5.d_2)completion);
        this.owner = owner;
    }
}
