/*
 * Checks that the settings singletons read and write the same SharedPreferences that androidx
 * preference rows use. It also checks that each singleton stores its value with the type of its
 * default. The first test builds a preference screen in code, with rows keyed by the singletons'
 * keys, and changes them. The second writes float, int and string values and reads them back.
 */
package settings

import android.view.Gravity
import androidx.preference.ListPreference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.AppPreferences
import settings.FontSizePreference.INSTANCE as FontSizePreference
import settings.LastMigrationPreference.INSTANCE as LastMigrationPreference
import settings.PopupMenuPositionPreference.INSTANCE as PopupMenuPositionPreference
import settings.SecureScreenPreference.INSTANCE as SecureScreenPreference
import settings.SortTypePreference.INSTANCE as SortTypePreference
import settings.ThemePreference.INSTANCE as ThemePreference

@RunWith(RobolectricTestRunner::class)
class SettingsPreferenceTest {
    @Test
    fun singletonsShareTheStoreThatPreferenceRowsWrite() {
        // A PreferenceManager built from the app context uses the default shared preferences file,
        // the one its screen's rows write to.
        val manager = PreferenceManager(RuntimeEnvironment.getApplication())
        val screen = manager.createPreferenceScreen(RuntimeEnvironment.getApplication())
        val switch = SwitchPreferenceCompat(screen.context).apply { key = SecureScreenPreference.key }
        val list = ListPreference(screen.context).apply { key = SortTypePreference.key }
        screen.addPreference(switch)
        screen.addPreference(list)
        // Defaults before any write are switch off and sort type "2".
        assertEquals(false, SecureScreenPreference.value)
        assertEquals("2", SortTypePreference.value)

        var changed: String? = null
        // The listener keeps the last key changed, and the list is set last, so the sort key is
        // expected.
        AppPreferences.getPreferences().registerOnSharedPreferenceChangeListener { _, key -> changed = key }
        switch.isChecked = true
        list.value = "0"
        assertTrue(SecureScreenPreference.value)
        assertEquals("0", SortTypePreference.value)
        assertEquals(SortTypePreference.key, changed)

        ThemePreference.value = "BLACK"
        assertEquals("BLACK", manager.sharedPreferences!!.getString("theme_preference", null))
    }

    @Test
    fun valueTypeFollowsTheDefault() {
        // The default 1.0f makes this a float entry, so getFloat reads 1.15 back.
        assertEquals(1.0f, FontSizePreference.value, 0f)
        FontSizePreference.value = 1.15f
        LastMigrationPreference.value = 513007
        assertEquals(1.15f, AppPreferences.getPreferences().getFloat("font_size_preference", 0f), 0f)
        assertEquals(513007, LastMigrationPreference.value)

        // Before any write this is Gravity.END, and the value L maps to Gravity.START.
        assertEquals(Gravity.END, PopupMenuPositionPreference.gravity)
        PopupMenuPositionPreference.value = "L"
        assertEquals(Gravity.START, PopupMenuPositionPreference.gravity)
    }
}
