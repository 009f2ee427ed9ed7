package testing

import android.content.Intent
import android.os.Looper
import com.alrevex.privatenote.R
import com.alrevex.privatenote.core.MainActivity
import keystore.AndroidKeyStoreStandIn
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import settings.LastMigrationPreference
import settings.LoggedInPreference
import java.time.Duration

/** Steps the main looper until [condition] holds, for at most 10 s of wall time. */
fun waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** The state of an installed app past migration and first run, with the device keystore. */
fun pastFirstStart() {
    AndroidKeyStoreStandIn.install()
    LastMigrationPreference.INSTANCE.setValue(513007)
    LoggedInPreference.INSTANCE.setValue(true)
}

/** Starts the app as a later start of an installed app. */
fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)): MainActivity {
    pastFirstStart()
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
}

fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.screen_container)!!
