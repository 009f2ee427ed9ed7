/*
 * Static helpers for theme lookup, text shortening, blocking coroutine calls, toasts and
 * notification channels. Toasts go through GlobalScope coroutines launched on the main dispatcher,
 * so toast and showAndHandleException can be called from any thread, and the toast appears later
 * on the main thread.
 */
package app.util3;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.util.TypedValue;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HelperKt {
    /**
     * Default-argument bridge: mask 2 swaps in a new TypedValue, mask 4 sets resolveRefs to true.
     */
    public static int resolveThemeAttribute(Context context, int attr, TypedValue typedValue, boolean resolveRefs, int mask) {
        if ((mask & 2) != 0) {
            typedValue = new TypedValue();
        }
        if ((mask & 4) != 0) {
            resolveRefs = true;
        }
        Intrinsics.checkNotNullParameter(typedValue, "typedValue");
        context.getTheme().resolveAttribute(attr, typedValue, resolveRefs);
        // Returns only the raw data word. When resolveRefs is true, a reference is followed to its
        // final value first.
        return typedValue.data;
    }

    public static final String truncate(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        // Cuts the text to its first 200 chars and appends three dots, so a 250-char text comes
        // back as 203 chars. Text of 200 chars or fewer is returned unchanged.
        if (text.length() > 200) {
            String str = text.substring(0, 200);
            Intrinsics.checkNotNullExpressionValue(str, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            return Intrinsics.stringPlus(str, "...");
        }
        return text;
    }

    /**
     * runBlocking on an empty context for the Java callers: an interrupt while waiting stays set
     * and ends in IllegalStateException.
     */
    public static Object runBlocking(Function2 block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    // Shows the exception text as a toast from the main dispatcher
    public static void showAndHandleException(Exception exc, String message, int mask) {
        Intrinsics.checkNotNullParameter(exc, "e");
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowErrorToast(null, exc, null));
    }

    public static final void toast(String text, int duration) {
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ToastCoroutine(text, duration, null));
    }

    public static final void ensureNotificationChannel(NotificationManager manager, String id) {
        NotificationChannel channel;
        // The channel with the id Reminder gets high importance, lights and vibration. Any other
        // id gets low importance. The id is also used as the channel's visible name.
        if (Intrinsics.areEqual(id, "Reminder")) {
            channel = new NotificationChannel(id, id, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.enableVibration(true);
        } else {
            channel = new NotificationChannel(id, id, NotificationManager.IMPORTANCE_LOW);
        }
        // The check uses NotificationChannel equality, so a channel is created whenever no
        // existing channel matches every one of its settings.
        if (!manager.getNotificationChannels().contains(channel)) {
            manager.createNotificationChannel(channel);
        }
    }
}
