/*
 * Launches MainActivity one or more times with an intent chosen by system properties and runs the
 * main looper in bounded steps. It then prints the visible texts and saves a PNG of the decor
 * view. ScreenPrinter is registered on the application before the first launch, so fragment
 * resumes are printed as they happen, including those in child fragment managers. Each launch is
 * torn down through pause, stop and destroy before the next one begins.
 */
package com.alrevex.privatenote

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.robolectric.RuntimeEnvironment
import com.alrevex.privatenote.core.MainActivity
import keystore.AndroidKeyStoreStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README), not a test: runs MainActivity in Robolectric as the launcher starts
 * it, lets the main looper run, prints each screen that shows and the texts on screen, and writes a
 * screenshot under target/screenshots/. System properties: start=launcher|send|notification,
 * start.text (the shared text), start.note (the notification's note id), start.twice=true (a second
 * launch on the same data), start.back=true (press back once after each launch).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // The key store is installed before any activity is built.
        AndroidKeyStoreStandIn.install()
        val app = RuntimeEnvironment.getApplication()
        app.registerActivityLifecycleCallbacks(ScreenPrinter)
        val launches = if (System.getProperty("start.twice") == "true") 2 else 1
        for (n in 1..launches) {
            println("== launch $n (${System.getProperty("start", "launcher")})")
            // setup takes the activity through create, start and resume.
            val controller = Robolectric.buildActivity(MainActivity::class.java, intent(app)).setup()
            idle()
            show(controller.get(), "launch$n")
            if (System.getProperty("start.back") == "true") {
                println("== back")
                // Back may finish the activity; show then prints that and skips the screenshot.
                controller.get().onBackPressed()
                idle()
                show(controller.get(), "launch$n-back")
            }
            // Tears the activity down, so a second launch starts from a new instance.
            controller.pause().stop().destroy()
        }
    }

    /**
     * "send" builds ACTION_SEND text/plain carrying start.text (empty by default). "notification"
     * builds action_notification with start.note parsed as an Int (1 by default). Any other value
     * builds a launcher intent. setClass targets MainActivity in every case.
     */
    private fun intent(app: Application): Intent = when (System.getProperty("start", "launcher")) {
        "send" -> Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, System.getProperty("start.text", ""))
        "notification" -> Intent("action_notification")
                .putExtra("action-note-id", System.getProperty("start.note", "1").toInt())
        else -> Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    }.setClass(app, MainActivity::class.java)

    private fun idle() {
        // Forty rounds advance the looper 100 ms each, 4 s of scheduled time in all. The real 50
        // ms sleeps, at least 2 s in total, give background threads time to post back.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    private fun show(activity: Activity, name: String) {
        if (activity.isFinishing) {
            println("(the app finished)")
            return
        }
        val root = activity.window.decorView
        println("-- texts on screen:")
        printTexts(root)
        // The bitmap takes the decor view's laid-out size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory; mkdirs creates target/screenshots if it
        // is missing.
        val file = File("target/screenshots/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("-- screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        // Hidden views and their whole subtrees are skipped.
        if (!view.isShown) return
        if (view is TextView) {
            // An empty text falls back to the hint, prefixed with [hint]. Blank results are not
            // printed.
            val text = view.text?.toString().orEmpty().ifEmpty { view.hint?.let { "[hint] $it" }.orEmpty() }
            if (text.isNotBlank()) println("   $text")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    /** Prints the name of each screen and dialog as it resumes. */
    private object ScreenPrinter : Application.ActivityLifecycleCallbacks {
        /**
         * Registered with recursive true, so fragments nested in child managers are reported too.
         */
        override fun onActivityCreated(activity: Activity, state: Bundle?) {
            (activity as FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(
                    object : FragmentManager.FragmentLifecycleCallbacks() {
                        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) =
                                println("screen: ${f.javaClass.simpleName}")
                    }, true)
        }
        /**
         * The remaining callbacks are deliberately empty.
         */
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
