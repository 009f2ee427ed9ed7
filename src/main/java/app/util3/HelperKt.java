package app.util3;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.util.TypedValue;

import t1.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import z5.r0_2;

public final class HelperKt {
    /**
     * Default-argument bridge: mask 2 in i2 swaps in a new TypedValue, mask 4 sets z to true.
     */
    public static int resolveThemeAttribute(Context this_resolveThemeAttribute, int i, TypedValue typedValue, boolean z, int i2) {
        if ((i2 & 2) != 0) {
            typedValue = new TypedValue();
        }
        if ((i2 & 4) != 0) {
            z = true;
        }
        Intrinsics.d(typedValue, "typedValue");
        this_resolveThemeAttribute.getTheme().resolveAttribute(i, typedValue, z);
        return typedValue.data;
    }

    /**
     * Cuts text longer than 200 chars to its first 200 and appends "...", so 250 chars become 203.
     */
    public static final String truncate(String receiver$0) {
        Intrinsics.d(receiver$0, "<this>");
        if (receiver$0.length() > 200) {
            String str = receiver$0.substring(0, 200);
            Intrinsics.c(str, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            return Intrinsics.g(str, "...");
        }
        return receiver$0;
    }

    // Shows the exception text as a toast from the main dispatcher
    public static void showAndHandleException(Exception exc, String str, int i) {
        Intrinsics.d(exc, "e");
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        i5.f_2.g(r0_2.g, e6.j_2.a, 0, new ShowErrorToast(null, exc, null), 2, null);
    }

    public static final void toast(String str, int i) {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        i5.f_2.g(r0_2.g, e6.j_2.a, 0, new ToastCoroutine(str, i, null), 2, null);
    }

    /**
     * The id doubles as the channel name; Reminder gets importance 4 with lights and vibration,
     * and any other id gets 2.
     */
    public static final void ensureNotificationChannel(NotificationManager receiver, String id) {
        NotificationChannel channel;
        if (Intrinsics.a(id, "Reminder")) {
            channel = new NotificationChannel(id, id, 4);
            channel.enableLights(true);
            channel.enableVibration(true);
        } else {
            channel = new NotificationChannel(id, id, 2);
        }
        // contains relies on NotificationChannel.equals, which compares the settings as well as
        // the id.
        if (!receiver.getNotificationChannels().contains(channel)) {
            receiver.createNotificationChannel(channel);
        }
    }
}
