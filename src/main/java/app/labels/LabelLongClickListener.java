/*
 * Handles a long press on a label row outside selection mode. It marks the row as pressed, then
 * passes the view and the label id to the adapter's listener through onItemClick.
 */
package app.labels;

import android.view.View;

import app.label.Label;
import kotlin.jvm.internal.Intrinsics;

public final class LabelLongClickListener implements View.OnLongClickListener {
    public final LabelAdapter.LabelViewHolder viewHolder;
    public final LabelAdapter adapter;
    public final Label label;

    public LabelLongClickListener(LabelAdapter.LabelViewHolder viewHolder, LabelAdapter adapter, Label label) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.label = label;
    }

    @Override
    public final boolean onLongClick(View view) {
        Intrinsics.checkNotNullParameter(viewHolder, "$v");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(label, "$label");
        viewHolder.rowLayout.setPressed(true);
        Intrinsics.checkNotNullExpressionValue(view, "it");
        adapter.listener.onItemClick(view, label.id);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
