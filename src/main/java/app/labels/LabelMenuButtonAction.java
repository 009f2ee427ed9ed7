package app.labels;

import android.view.View;

import app.label.Label;
import r5.l_2;

// Invoked when the menu button of a label row is clicked.
public final class LabelMenuButtonAction extends s5.i_2 implements l_2 {
    public final LabelAdapter adapter;
    public final Label label;

    @Override
    public Object p(Object o) {
        View view = (View) o;
        t1.d_2.d(view, "it");
        // Passes the tapped menu button along with the label id, so the listener can tell which
        // row it came from.
        adapter.listener.onItemLongClick(view, label.id);
        return i5.j_2.a;
    }

    public LabelMenuButtonAction(LabelAdapter adapter, Label label) {
        super(1);
        this.adapter = adapter;
        this.label = label;
    }
}
