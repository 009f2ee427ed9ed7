/*
 * Robolectric tests of the app lock: setting and removing a PIN from the security settings screen,
 * unlocking on the log-in screen, and the fingerprint option on a device without a sensor. Each
 * test first calls pastFirstStart, then starts MainActivity and idles the main looper for a second
 * after each step so posted work settles. lockWithPin feeds results straight into the settings
 * fragment through accept instead of typing into dialogs.
 */
package app.login

import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.preference.Preference
import app.dialog.ConfirmDialog
import app.dialog.KeyDialogFragment
import app.dialog.SelectionEvent
import app.dialog.TokenInfo
import app.migration.MigrationKey
import com.alrevex.privatenote.R
import com.alrevex.privatenote.core.MainActivity
import com.google.android.material.textfield.TextInputLayout
import crypto.SensiblePreferenceManager
import testing.pastFirstStart
import note.NoteListScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import settings.AuthenticationPreference
import settings.BiometricPreference
import settings.SecuritySettingsFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LockTest {
    @Before
    fun setUp() {
        // Runs before every test, ahead of any activity start.
        pastFirstStart()
    }

    /**
     * idleFor advances the looper clock by a second, so delayed tasks run as well as pending ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get().also { idle() }

    /**
     * The fragment in the screen container; the !! fails the test if none is shown.
     */
    private val MainActivity.screen get() = supportFragmentManager.findFragmentById(R.id.screen_container)!!

    private fun lockWithPin(): SecuritySettingsFragment {
        val activity = start()
        activity.showFragment(MigrationKey(8))
        idle()
        val security = activity.screen as SecuritySettingsFragment
        // Choosing "1" does not store it yet: the value stays "0" until the key dialog succeeds.
        security.accept(SelectionEvent(AuthenticationPreference.INSTANCE.key, "1"))
        idle()
        assertEquals("0", AuthenticationPreference.INSTANCE.value)
        // Delivers 1 as a dialog result, which should open the key dialog, as checked next.
        security.accept(1)
        idle()
        assertTrue(security.childFragmentManager.fragments.last() is KeyDialogFragment)
        // Sends the key dialog's result directly instead of typing into the dialog.
        security.accept(TokenInfo("SetAuth", "1234", true))
        idle()
        return security
    }

    @Test
    fun pinLockIsSetThenRemoved() {
        val security = lockWithPin()
        assertEquals("1", AuthenticationPreference.INSTANCE.value)
        assertTrue(security.findPreference<Preference>("authentication_change_key")!!.isEnabled)
        // Removing with the same PIN resets the preference to "0" and deletes the stored key.
        security.accept(TokenInfo("RemoveAuth", "1234", true))
        assertEquals("0", AuthenticationPreference.INSTANCE.value)
        assertNull(SensiblePreferenceManager.getEncrypted("auth_key"))
    }

    @Test
    fun logInScreenRefusesAWrongPinAndOpensTheListOnTheRightOne() {
        lockWithPin()
        // A second start, with the lock now set, should open on the log-in screen.
        val activity = start()
        val view = activity.screen.requireView()
        fun enter(pin: String) {
            // Real sleep before each attempt, since the click debounce is timed on the wall clock,
            // which idling does not advance.
            Thread.sleep(600)
            view.findViewById<EditText>(R.id.password_txt).setText(pin)
            view.findViewById<View>(R.id.log_in_button).performClick()
            idle()
        }
        enter("0000")
        // A wrong PIN keeps the log-in screen and shows an error on the field.
        assertEquals("Wrong PIN", view.findViewById<TextInputLayout>(R.id.password_layout).error)
        enter("1234")
        assertTrue(activity.screen is NoteListScreen)
    }

    @Test
    fun fingerprintOnADeviceWithoutASensorSaysSoUntilClosed() {
        val security = lockWithPin()
        val fingerprints = security.requireContext().getSystemService(FingerprintManager::class.java)
        // With no sensor reported, the fingerprint preference must show an error dialog instead of
        // turning on.
        Shadow.extract<ShadowFingerprintManager>(fingerprints).setIsHardwareDetected(false)
        security.findPreference<Preference>(BiometricPreference.INSTANCE.key)!!.performClick()
        idle()
        val dialog = security.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().last()
        assertTrue(dialog.requireDialog().isShowing)
        assertEquals(security.getString(R.string.error_fingerprint_hardware),
            dialog.requireView().findViewById<TextView>(R.id.description).text)
        // Closing the dialog should remove it and leave the fingerprint preference false.
        dialog.requireView().findViewById<View>(R.id.negative_button).performClick()
        idle()
        assertTrue(dialog !in security.childFragmentManager.fragments)
        assertEquals(false, BiometricPreference.INSTANCE.value)
    }
}
