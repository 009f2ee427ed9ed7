/*
 * Runnable that reposts itself every 75 ms on one static Handler and then runs its action. It
 * repeats until it is removed from that handler.
 */
package note;

import android.os.Handler;

public final class RepeatingAction implements Runnable {

    public static final Handler handler = new Handler();

    public final kotlin.jvm.functions.Function0<kotlin.Unit> action;

    public RepeatingAction(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        this.action = action;
    }

    @Override
    public void run() {
        handler.postDelayed(this, 75L);
        this.action.invoke();
    }
}
