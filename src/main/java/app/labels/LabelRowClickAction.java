/*
 * A row click action that LabelAdapter binds through UiHelper.setOnClick. It marks the row as
 * pressed for feedback and reports the captured label id through onItemSelected, the same callback
 * the checkbox uses in selection mode.
 */
package app.labels;

import android.view.View;

import app.label.Label;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

// Invoked when a label row is clicked outside of selection mode.
public final class LabelRowClickAction extends Lambda implements Function1 {
    public final LabelAdapter.LabelViewHolder viewHolder;
    public final LabelAdapter adapter;
    public final Label label;

    @Override
    public Object invoke(Object o) {
        Intrinsics.checkNotNullParameter((View) o, "it");
        viewHolder.rowLayout.setPressed(true);
        adapter.listener.onItemSelected(label.id);
        return Unit.INSTANCE;
    }

    public LabelRowClickAction(LabelAdapter.LabelViewHolder viewHolder, LabelAdapter adapter, Label label) {
        super(1);
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.label = label;
    }
}
