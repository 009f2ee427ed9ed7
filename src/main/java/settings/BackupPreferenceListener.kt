/*
 * Handles the three switches of the backup screen, picked by kind: 0 for backup encryption, 1 for
 * storage folder access, and any other value for cloud sign-in. Turning a switch on never stores
 * the value here. Instead it opens a dialog or sign-in flow, and BackupSettingsScreen applies the
 * outcome later through accept, onActivityResult or its flow collectors. Only turning encryption
 * off returns true and lets the preference save false.
 */
package settings

import android.content.Intent
import androidx.preference.Preference
import app.dialog.DialogRequest
import app.login.GoogleAuthManager.INSTANCE as GoogleAuthManager
import app.util3.Success
import com.alrevex.privatenote.R
import theme2.FileAccess

class BackupPreferenceListener(
    private val owner: BackupSettingsScreen,
    private val kind: Int
): Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {

        when (kind) {
            /**
             * Encrypted Backup
             */
            0 -> {
                // newValue as Boolean throws ClassCastException for a non-Boolean value; the
                // switch preferences that own this listener pass Boolean.
                if (newValue as Boolean) {
                    val title = "Backup unique encryption"
                    val message = "When unique encryption is enabled, your backup files will be encrypted by your chosen key. " +
                    "This ensures only you can decrypt them, but if you forget the password, your data are lost."
                    // BackupSettingsScreen.accept answers request value 34 by opening the key
                    // entry dialog, and the switch is only set to true there.
                    owner.hostActivity.showDialogFragment(owner,
                        DialogRequest(34, dialogTitle = title, dialogMsg = message, dialogNo = owner.getString(
                            R.string.button_no_thanks
                        )
                        )
                    )
                    // Returning false keeps the switch off until a key has been stored.
                    return false
                } else {
                    return true
                }
            }
            /**
             * Directory access
             */
            1 -> {
                if (newValue as Boolean) {
                    owner.hostActivity.showDialogFragment(owner,
                        DialogRequest(
                            17,
                            dialogTitle = owner.getString(R.string.warning_storage_title),
                            dialogMsg = owner.getString(R.string.warning_storage_summary), compatType = true)
                    )
                } else {
                    val context = owner.requireContext()
                    val contentResolver = context.contentResolver
                    // Every persisted URI grant the app holds is released, not only the backup
                    // folder's, and the shared access flag is then cleared.
                    contentResolver.persistedUriPermissions.forEach {
                        val takeFlags: Int = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        contentResolver.releasePersistableUriPermission(it.uri, takeFlags)
                    }
                    FileAccess.accessGranted.value = false
                }
                // The result is false in both directions: the visible switch state comes from the
                // FileAccess.accessFlow collector in BackupSettingsScreen, not from this return
                // value.
                return false
            }
            /**
             * Cloud Access
             */
            else -> {
                if (newValue as Boolean) {
                    GoogleAuthManager.startSignIn(owner)
                } else {
                    GoogleAuthManager.buildSignInClient().signOut()
                    // After sign-out Success(null) is published, and the screen's authState
                    // collector then re-reads isSignedIn to uncheck the switch.
                    GoogleAuthManager.mutableAuthState.value = Success(null)
                }
                return false
            }
        }
    }
}
