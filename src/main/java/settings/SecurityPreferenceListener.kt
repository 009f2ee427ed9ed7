/*
 * Handles the security screen's authentication type list (kind 0) and biometric switch (any other
 * kind), plus clicks that start an authentication change. Every change either opens a dialog or
 * calls back into SecuritySettingsFragment. Only turning biometrics off returns true, so other
 * choices take effect only through the fragment's own handling. Enabling biometrics first runs a
 * fixed series of device checks. These choose between a MigrationKey(3) dialog and an error
 * dialog, which may carry a button to the matching system settings.
 */
package settings

import android.app.KeyguardManager
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.provider.Settings
import androidx.preference.Preference
import app.dialog.DialogRequest
import app.migration.MigrationKey
import app.util3.StartActivityRunnable
import com.alrevex.privatenote.R
import settings.AuthenticationPreference.INSTANCE as AuthenticationPreference
import settings.BiometricPreference.INSTANCE as BiometricPreference
import kotlin.jvm.internal.Ref

class SecurityPreferenceListener(
    private val owner: SecuritySettingsFragment,
    private val kind: Int
): Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
        when (kind) {
            /**
             * Authentication type
             */
            0 -> {
                // parseInt throws NumberFormatException if the chosen value or the stored
                // AuthenticationPreference value is not a decimal integer.
                val intValue = Integer.parseInt(newValue.toString())
                // When the stored type is 0, a warning dialog is raised that carries the chosen
                // type as its request value. For example, stored 0 and chosen 2 gives a dialog
                // with request 2. From any other stored type, the choice goes straight to
                // onAuthTypeSelected.
                if (Integer.parseInt(AuthenticationPreference.value) == 0) {
                    owner.hostActivity.showDialogFragment(owner, DialogRequest(intValue,
                        dialogTitle = owner.getString(R.string.warning_authentication_title),
                        dialogMsg = owner.getString(R.string.warning_authentication_summary),
                        compatType = true)
                    )
                } else {
                    owner.onAuthTypeSelected(intValue)
                }
                return false
            }
            /**
             * Biometric
             */
            else -> {
                if (newValue as Boolean) {
                    val activity = owner.requireActivity()
                    val keyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    // The cast to a nullable type lets a missing service fall into the first
                    // branch below instead of failing here.
                    val fingerprintManager: FingerprintManager? = activity.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager?

                    var fullDevice = true
                    val message: String
                    // A mutable holder lets each branch set the settings action; the holder
                    // itself, not its string, is what StartActivityRunnable receives.
                    val settingsAction = Ref.ObjectRef<String?>()
                    // The checks run in order and the first failing one wins. For example,
                    // hardware present and permission granted but no secure lock screen gives
                    // error_keyguard_security with the new-password action. A missing manager or
                    // missing hardware sets no action, so that dialog has no settings button.
                    when {
                        fingerprintManager == null -> {
                            message = "Can't access fingerprint manager"
                            fullDevice = false
                        }
                        !fingerprintManager.isHardwareDetected -> {
                            message = activity.getString(R.string.error_fingerprint_hardware)
                            fullDevice = false
                        }
                        activity.checkSelfPermission("android.permission.USE_FINGERPRINT") != PackageManager.PERMISSION_GRANTED -> {
                            message = activity.getString(R.string.error_fingerprint_permission)
                            settingsAction.element = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            fullDevice = false
                        }
                        !keyguardManager.isKeyguardSecure -> {
                            message = activity.getString(R.string.error_keyguard_security)
                            settingsAction.element = DevicePolicyManager.ACTION_SET_NEW_PASSWORD
                            fullDevice = false
                        }
                        // This is the only path that keeps fullDevice true; its empty message is
                        // never shown.
                        fingerprintManager.hasEnrolledFingerprints() -> {
                            message = ""
                        }
                        else -> {
                            message = activity.getString(R.string.error_no_fingerprint)
                            settingsAction.element = Settings.ACTION_SECURITY_SETTINGS
                            fullDevice = false
                        }
                    }

                    val toSetting: StartActivityRunnable? = if (settingsAction.element != null) {
                        StartActivityRunnable(activity, settingsAction)
                    } else {
                        null
                    }

                    if (fullDevice) {
                        owner.hostActivity.showDialogFragment(owner, MigrationKey(3))
                    } else {
                        // A failure forces the stored value to false, on top of the false return
                        // that keeps the switch from being saved.
                        BiometricPreference.value = false
                        if (toSetting != null) {
                            // With a settings action, the error dialog gets a positive button
                            // wrapping toSetting and a decline button.
                            val dialog = SecuritySettingsFragment.ResultAction(toSetting)
                            owner.hostActivity.showDialogFragment(owner,
                                DialogRequest(
                                    dialogPositive = dialog,
                                    dialogTitle = "Fingerprint error",
                                    dialogMsg = message,
                                    dialogYes = owner.getString(R.string.button_settings),
                                    dialogNo = owner.getString(R.string.button_no_thanks)
                                )
                            )
                        } else {
                            owner.hostActivity.showDialogFragment(owner,
                                DialogRequest(
                                    dialogTitle = "Fingerprint error",
                                    dialogMsg = message
                                )
                            )
                        }
                    }
                    // The switch is not set here. Enabling completes through the
                    // MigrationKey(3) dialog.
                    return false
                } else {
                    // Turning biometrics off needs no check, so true lets the preference save
                    // false.
                    return true
                }
            }
        }
    }

    /**
     * Any click on a preference using this listener starts an auth change with false; returning
     * false leaves the click to the preference's default handling.
     */
    override fun onPreferenceClick(preference: Preference?): Boolean {
        owner.startChangeAuth(false)
        return false
    }
}
