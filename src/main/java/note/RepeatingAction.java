package note;

import android.os.Handler;

public final class RepeatingAction implements Runnable {

    public static final Handler handler = new Handler();

    public final r5.a_2<i5.j_2> action;

    public RepeatingAction(r5.a_2<i5.j_2> action) {
        this.action = action;
    }

    @Override
    public void run() {
        // Reschedules before acting, so the 75 ms repeat continues until its callbacks are
        // removed.
        handler.postDelayed(this, 75L);
        this.action.c();
    }
}
