/*
 * Checks that MainActivity.showFragment opens the screen each navigator stands for: the note list
 * at launch, sorting settings from SortingScreenFactory, SettingsFragment from LoginKey(5), and
 * back returning to sorting. shown idles the main looper before reading R.id.screen_container,
 * since the fragment transactions run from it.
 */
package navigation

import android.os.Looper
import app.login.LoginKey
import com.alrevex.privatenote.R
import testing.launch
import note.NoteListScreen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingsFragment
import settings.SortingScreenFactory
import settings.SortingSettingsFragment

@RunWith(RobolectricTestRunner::class)
class NavigatorTest {
    @Test
    fun intKeyedNavigatorsOpenTheScreensTheirCallersMean() {
        val activity = launch()
        fun shown(): Any? {
            shadowOf(Looper.getMainLooper()).idle()
            return activity.supportFragmentManager.findFragmentById(R.id.screen_container)
        }
        assertTrue(shown() is NoteListScreen)
        // The factory's result is cast to Navigator so that showFragment accepts it.
        activity.showFragment(SortingScreenFactory.INSTANCE.invoke() as Navigator<*>)
        assertTrue(shown() is SortingSettingsFragment)
        activity.showFragment(LoginKey(5))
        assertTrue(shown() is SettingsFragment)
        activity.onBackPressed()
        assertTrue(shown() is SortingSettingsFragment)
    }
}
