package navigation

import android.os.Looper
import app.login.LoginKey
import com.alrevex.privatenote.R
import com.alrevex.privatenote.core.MainActivity
import keystore.AndroidKeyStoreStandIn
import note.NoteListScreen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.LastMigrationPreference
import settings.LoggedInPreference
import settings.SettingsFragment
import settings.SortingScreenFactory
import settings.SortingSettingsFragment

@RunWith(RobolectricTestRunner::class)
class NavigatorTest {
    @Test
    fun intKeyedNavigatorsOpenTheScreensTheirCallersMean() {
        AndroidKeyStoreStandIn.install()
        LastMigrationPreference.INSTANCE.value = 513007
        LoggedInPreference.INSTANCE.value = true
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun shown(): Any? {
            shadowOf(Looper.getMainLooper()).idle()
            return activity.supportFragmentManager.findFragmentById(R.id.screen_container)
        }
        assertTrue(shown() is NoteListScreen)
        activity.showFragment(SortingScreenFactory.INSTANCE.invoke() as Navigator<*>)
        assertTrue(shown() is SortingSettingsFragment)
        activity.showFragment(LoginKey(5))
        assertTrue(shown() is SettingsFragment)
        activity.onBackPressed()
        assertTrue(shown() is SortingSettingsFragment)
    }
}
