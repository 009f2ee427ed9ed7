package app.util3;

import android.view.View;

import function.l_2;

import i5.Unit;
import t1.Intrinsics;

public final class DebouncedClickListener implements View.OnClickListener {
    public final l_2<View, Unit> listener;
    /**
     * Starts at 0, so the first click always passes.
     */
    public long lastClickTime;

    public DebouncedClickListener(l_2<? super View, Unit> listener) {
        this.listener = (l_2<View, Unit>)listener;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.d(v, "v");
        long now = System.currentTimeMillis();
        // Clicks within 600 ms of the last handled one are dropped
        if (now - this.lastClickTime >= (long)600) {
            if (this.listener != null) {
                l_2<View, Unit> innerListener = this.listener;
                innerListener.p(v);
            }
            // The time updates even when listener is null, so every accepted click restarts the
            // 600 ms window.
            this.lastClickTime = now;
        }
    }
}
