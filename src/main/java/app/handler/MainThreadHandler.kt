/*
 * Builds Handler instances bound to a looper, asynchronous ones when asked, picking the creation
 * route by API level. Initializing the object wraps an asynchronous main-looper handler in a
 * HandlerContext, and runCatching turns any failure into null.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Null when no handler could be created for the main looper
        val dispatcher: HandlerDispatcher? = runCatching {
            HandlerContext(asHandler(Looper.getMainLooper(), true), null, false)
        }.getOrNull()
    }

    @JvmStatic
    fun asHandler(looper: Looper, async: Boolean): Handler {
        if (async) {
            if (Build.VERSION.SDK_INT >= 28) {
                // From API 28 the static createAsync factory is looked up by reflection and
                // invoked with a null receiver.
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }
            // Before API 28 the async constructor is hidden and reached by reflection
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType,
                )
            } catch (e: NoSuchMethodException) {
                // If the hidden three-argument constructor is absent, a plain synchronous handler
                // is returned instead.
                return Handler(looper)
            }
            // The null argument means no callback, and true marks the handler asynchronous.
            return constructor.newInstance(looper, null, true)
        }
        return Handler(looper)
    }
}
