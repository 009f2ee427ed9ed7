/*
 * Set on a row's checkbox by LabelAdapter in selection mode. On click it reports the captured
 * label's id through onItemSelected on the adapter's current listener.
 */
package app.labels;

import android.view.View;

import app.label.Label;
import kotlin.jvm.internal.Intrinsics;

public final class LabelClickListener implements View.OnClickListener {
    public final LabelAdapter adapter;
    public final Label label;

    public LabelClickListener(LabelAdapter adapter, Label label) {
        this.adapter = adapter;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(label, "$label");
        adapter.listener.onItemSelected(label.id);
    }
}
