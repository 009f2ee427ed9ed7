package app.dialog;

import android.view.View;

import app.label.Label;
import app.labels.LabelAdapter.LabelViewHolder;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Row click handler. It marks the row as pressed first, then reports the clicked label's id to the
 * adapter's listener.
 */
public final class ClickHandler extends Lambda implements Function1 {
    public final LabelViewHolder button;
    public final LabelAdapter actions;
    public final Pair<Label, Integer> event;

    @Override
    public Object invoke(Object clicked) {
        Intrinsics.checkNotNullParameter((View)clicked, "it");
        this.button.rowLayout.setPressed(true);
        this.actions.listener.onItemSelected(this.event.getFirst().id);
        return Unit.INSTANCE;
    }

    public ClickHandler(LabelViewHolder button, LabelAdapter actions, Pair<Label, Integer> event) {
        super(1);
        this.button = button;
        this.actions = actions;
        this.event = event;
    }
}
