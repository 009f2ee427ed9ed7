/*
 * A one-argument Kotlin function that LabelAdapter sets on a row's menu button through
 * UiHelper.setOnClick. It forwards the clicked view and the label id to the adapter's listener as
 * onItemLongClick.
 */
package app.labels;

import android.view.View;

import app.label.Label;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

// Invoked when the menu button of a label row is clicked.
public final class LabelMenuButtonAction extends Lambda implements Function1 {
    public final LabelAdapter adapter;
    public final Label label;

    @Override
    public Object invoke(Object o) {
        View view = (View) o;
        Intrinsics.checkNotNullParameter(view, "it");
        adapter.listener.onItemLongClick(view, label.id);
        // Returns Unit because Function1 must return a value.
        return Unit.INSTANCE;
    }

    public LabelMenuButtonAction(LabelAdapter adapter, Label label) {
        super(1);
        this.adapter = adapter;
        this.label = label;
    }
}
