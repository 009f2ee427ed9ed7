package app.labels;

import android.view.View;

import app.label.Label;
import r5.l_2;

// Invoked when a label row is clicked outside of selection mode.
public final class LabelRowClickAction extends s5.i_2 implements l_2 {
    public final LabelAdapter.LabelViewHolder viewHolder;
    public final LabelAdapter adapter;
    public final Label label;

    @Override
    public Object p(Object o) {
        t1.d_2.d((View) o, "it");
        // Marks the row pressed before reporting, matching the long-press feedback; the label id
        // is reported, not the adapter position.
        viewHolder.rowLayout.setPressed(true);
        adapter.listener.onItemSelected(label.id);
        return i5.j_2.a;
    }

    public LabelRowClickAction(LabelAdapter.LabelViewHolder viewHolder, LabelAdapter adapter, Label label) {
        super(1);
        this.viewHolder = viewHolder;
        this.adapter = adapter;
        this.label = label;
    }
}
