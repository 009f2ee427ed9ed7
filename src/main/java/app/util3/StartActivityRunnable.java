/*
 * Runnable that starts an activity whose intent action is the string held in a shared Ref cell.
 * The string is read when run executes, not when the runnable is built.
 */
package app.util3;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Intrinsics;

public final class StartActivityRunnable implements Runnable {
    public final Ref.ObjectRef action;
    public final Context context;

    public StartActivityRunnable(Context context, Ref.ObjectRef action) {
        this.context = context;
        this.action = action;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(context, "$this_fingerprintCheckList");
        Intrinsics.checkNotNullParameter(action, "$action");
        try {
            Intent intent;
            String settingType = (String)action.element;
            intent = new Intent(settingType);
            context.startActivity(intent);
        } catch (Exception e) {
            HelperKt.showAndHandleException(e, null, 2);
        }
    }
}
