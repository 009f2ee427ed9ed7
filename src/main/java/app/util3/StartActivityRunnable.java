package app.util3;

import android.content.Context;
import android.content.Intent;

import s5.r_2;

import t1.Intrinsics;

/**
 * When run, starts an activity for the intent action read from action.
 */
public final class StartActivityRunnable implements Runnable {
    public final r_2 action;
    public final Context context;

    public StartActivityRunnable(Context context, r_2 action) {
        this.context = context;
        this.action = action;
    }

    @Override
    public final void run() {
        Context this_fingerprintCheckList = this.context;
        r_2 action = this.action;
        Intrinsics.d(this_fingerprintCheckList, "$this_fingerprintCheckList");
        Intrinsics.d(action, "$action");
        try {
            Intent intent;
            // The cast throws if the value is not a String; the catch below handles that too.
            String settingType = (String)action.g;
            intent = new Intent(settingType);
            this_fingerprintCheckList.startActivity(intent);
        } catch (Exception e) {
            HelperKt.showAndHandleException(e, null, 2);
        }
    }
}
