package app.util3;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.util.TypedValue;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
        Intrinsics.checkNotNullParameter(typedValue, "typedValue");
        this_resolveThemeAttribute.getTheme().resolveAttribute(i, typedValue, z);
        return typedValue.data;
    }

    /**
     * Cuts text longer than 200 chars to its first 200 and appends "...", so 250 chars become 203.
     */
    public static final String truncate(String receiver$0) {
        Intrinsics.checkNotNullParameter(receiver$0, "<this>");
        if (receiver$0.length() > 200) {
            String str = receiver$0.substring(0, 200);
            Intrinsics.checkNotNullExpressionValue(str, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            return Intrinsics.stringPlus(str, "...");
        }
        return receiver$0;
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
    public static void showAndHandleException(Exception exc, String str, int i) {
        Intrinsics.checkNotNullParameter(exc, "e");
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowErrorToast(null, exc, null));
    }

    public static final void toast(String str, int i) {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ToastCoroutine(str, i, null));
    }

    /**
     * The id doubles as the channel name; Reminder gets importance 4 with lights and vibration,
     * and any other id gets 2.
     */
    public static final void ensureNotificationChannel(NotificationManager receiver, String id) {
        NotificationChannel channel;
        if (Intrinsics.areEqual(id, "Reminder")) {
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
