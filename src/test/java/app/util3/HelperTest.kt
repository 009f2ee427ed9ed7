/*
 * Checks two UI helpers: toasts raised through toast and showAndHandleException appear once the
 * main looper is idled, and DebouncedClickListener drops a second click that comes within its
 * window.
 */
package app.util3

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HelperTest {
    @Test
    fun toastsShowOnTheMainThread() {
        toast("Backup done")
        // The toast shows only after what was posted to the main looper has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Backup done", ShadowToast.getTextOfLatestToast())

        HelperKt.showAndHandleException(IllegalStateException("no folder"), null, 2)
        shadowOf(Looper.getMainLooper()).idle()
        // The toast text is the exception's toString: its class name, then its message.
        assertEquals("java.lang.IllegalStateException: no folder", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun repeatedClicksWithin600msAreDropped() {
        var clicks = 0
        val listener = DebouncedClickListener { clicks++ }
        val view = View(RuntimeEnvironment.getApplication())
        // Two clicks in a row fall well inside 600 ms, so only the first reaches the callback.
        listener.onClick(view)
        listener.onClick(view)
        assertEquals(1, clicks)
    }
}
