/*
 * Checks MainActivity's start-up and settings behaviour: first-start migration and the screen it
 * opens, permission results clearing markers, FLAG_SECURE from a preference, the list rebuilt
 * after a sort change, and theme changes. The key store is installed before each test. start
 * builds the activity through setup and idles the main looper once; screen reads the fragment in
 * R.id.screen_container.
 */
package com.alrevex.privatenote.core

import android.content.Intent
import android.os.Looper
import android.view.WindowManager
import app.login.LoginKey
import app.migration.MigrationKey
import com.alrevex.privatenote.R
import keystore.AndroidKeyStoreStandIn
import note.NoteEditorScreen
import note.NoteListScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.LastMigrationPreference
import settings.LoggedInPreference
import settings.SecureScreenPreference
import settings.SortTypePreference
import settings.SortingSettingsFragment
import app.dialog.SelectionEvent
import android.util.TypedValue
import android.graphics.Color
import android.widget.TextView
import settings.AppearanceSettingsFragment
import settings.ThemePreference

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() = AndroidKeyStoreStandIn.install()

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val MainActivity.screen get() = supportFragmentManager.findFragmentById(R.id.screen_container)

    @Test
    fun firstStartMigratesThenOpensANewNoteAsTheOnlyScreen() {
        val activity = start()
        // The migration preference ends at the same value the later tests preset to skip
        // migration.
        assertEquals(513007, LastMigrationPreference.INSTANCE.value)
        assertTrue(activity.screen is NoteEditorScreen)
        // The new-note editor is the only back stack entry.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun aPermissionResultTakesItsMarkerOffTheList() {
        val activity = start()
        // One marker is added; a permission result, here with grant code 0 (PERMISSION_GRANTED),
        // must empty the list.
        MainActivity.activityMarkers.add(MainActivity.ActivityMarker())
        activity.onRequestPermissionsResult(0, arrayOf("android.permission.POST_NOTIFICATIONS"), intArrayOf(0))
        assertTrue(MainActivity.activityMarkers.isEmpty())
    }

    @Test
    fun secureScreenSettingBlocksScreenshots() {
        SecureScreenPreference.INSTANCE.value = true
        val flags = start().window.attributes.flags
        assertTrue(flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }

    @Test
    fun sortingChangeRebuildsTheListWhenSettingsAreLeft() {
        // Presetting the migration value and the logged-in flag makes start open the note list,
        // not the editor.
        LastMigrationPreference.INSTANCE.value = 513007
        LoggedInPreference.INSTANCE.value = true
        val activity = start()
        // The two keys push a settings screen and then the sorting screen cast below.
        activity.showFragment(LoginKey(5))
        activity.showFragment(MigrationKey(9))
        idle()
        (activity.screen as SortingSettingsFragment).accept(SelectionEvent(SortTypePreference.INSTANCE.key, "1"))
        assertEquals("1", SortTypePreference.INSTANCE.value)
        // Two backs leave the settings screens and land on the rebuilt list as the single back
        // stack entry; a third back finishes the activity.
        activity.onBackPressed()
        idle()
        activity.onBackPressed()
        idle()
        assertTrue(activity.screen is NoteListScreen)
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun themeSettingIsStoredAndRecreatesTheActivityInThatTheme() {
        LastMigrationPreference.INSTANCE.value = 513007
        LoggedInPreference.INSTANCE.value = true
        // The controller is kept and read through get() each time, because the screen is looked up
        // again after each change.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        idle()
        controller.get().showFragment(MigrationKey(7))
        idle()
        (controller.get().screen as AppearanceSettingsFragment).accept(SelectionEvent(ThemePreference.INSTANCE.key, "LIGHT"))
        idle()
        assertEquals("LIGHT", ThemePreference.INSTANCE.value)
        val primary = TypedValue()
        controller.get().theme.resolveAttribute(R.attr.colorPrimary, primary, true)
        // Under LIGHT, the activity's theme resolves colorPrimary to the expected ARGB value.
        assertEquals(0xFF3949AB.toInt(), primary.data)

        (controller.get().screen as AppearanceSettingsFragment).accept(SelectionEvent(ThemePreference.INSTANCE.key, "BLACK"))
        idle()
        // Child 1 of the preference list is the Theme row; under BLACK its title text must be
        // light, with luminance above 0.5.
        val title = (controller.get().screen as AppearanceSettingsFragment).listView.getChildAt(1).findViewById<TextView>(android.R.id.title)
        assertEquals("Theme", title.text.toString())
        assertTrue(Color.luminance(title.currentTextColor) > 0.5f)
    }
}
