/*
 * Forwards View clicks to a Kotlin function, dropping any click that comes less than 600 ms after
 * the last forwarded one.
 */
package app.util3;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DebouncedClickListener implements View.OnClickListener {
    public final Function1<View, Unit> listener;
    public long lastClickTime;

    public DebouncedClickListener(Function1<? super View, Unit> listener) {
        this.listener = (Function1<View, Unit>)listener;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        long now = System.currentTimeMillis();
        // Clicks within 600 ms of the last handled one are dropped
        if (now - this.lastClickTime >= 600) {
            if (this.listener != null) {
                this.listener.invoke(v);
            }
            // Only forwarded clicks move the mark. Clicks at 1000, 1400 and 1700 ms forward the
            // first and third, since 1700 − 1000 ≥ 600.
            this.lastClickTime = now;
        }
    }
}
