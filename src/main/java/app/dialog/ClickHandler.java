package app.dialog;

import android.view.View;

import app.label.Label;
import app.labels.LabelAdapter.LabelViewHolder;
import kotlin.Pair;

/**
 * Row click handler. It marks the row as pressed first, then reports the clicked label's id to the
 * adapter's listener.
 */
public final class ClickHandler extends s5.i_2 implements r5.l_2 {
    public final LabelViewHolder button;
    public final LabelAdapter actions;
    public final Pair<Label, Integer> event;

    @Override
    public Object p(Object clicked) {
        t1.d_2.d((View)clicked, "it");
        this.button.rowLayout.setPressed(true);
        this.actions.listener.onItemSelected(this.event.getFirst().id);
        return i5.j_2.a;
    }

    public ClickHandler(LabelViewHolder button, LabelAdapter actions, Pair<Label, Integer> event) {
        super(1);
        this.button = button;
        this.actions = actions;
        this.event = event;
    }
}
