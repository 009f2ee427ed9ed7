/*
 * Click callback for one label row: when invoked with the clicked view it marks the row's layout
 * as pressed and reports the label's id to the adapter's listener. Only the Label half of the
 * label and count pair is read; the Integer is carried but unused here.
 */
package app.dialog;

import android.view.View;

import app.label.Label;
import app.labels.LabelAdapter.LabelViewHolder;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class ClickHandler extends Lambda implements Function1 {
    public final LabelViewHolder viewHolder;
    public final LabelAdapter adapter;
    public final Pair<Label, Integer> labelCount;

    @Override
    public Object invoke(Object clicked) {
        Intrinsics.checkNotNullParameter((View)clicked, "it");
        this.viewHolder.rowLayout.setPressed(true);
        this.adapter.listener.onItemSelected(this.labelCount.getFirst().id);
        return Unit.INSTANCE;
    }

    public ClickHandler(LabelViewHolder viewHolder, LabelAdapter adapter, Pair<Label, Integer> labelCount) {
        super(1);
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.labelCount = labelCount;
    }
}
