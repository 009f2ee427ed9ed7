/*
 * Builds the backup settings screen in code and keeps its switches in step with outside state.
 * Changes to the encryption, folder and cloud switches go to BackupPreferenceListener, which opens
 * dialogs. Their answers come back through accept, which either asks for a key and stores it
 * encrypted or launches the system folder picker. Activity results are forwarded to
 * GoogleAuthManager and FileAccess. Two coroutines collect their auth and access flows, check the
 * switches, and enable or force off the matching automatic-backup switch.
 * onSharedPreferenceChanged turns the automatic-backup switches into one alarm and two request
 * flags.
 */
package settings

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.util.createBackupPendingIntent
import app.dialog.DialogRequest
import app.dialog.TokenInfo
import com.google.api.services.drive.Drive
import app.login.GoogleAuthManager.INSTANCE as GoogleAuthManager
import app.settings.BasePreferenceFragment
import app.util3.Failure
import app.util3.Result
import app.util3.Success
import app.util3.showAndHandleException
import app.util4.getApplication
import app.util4.getDefaultPreferences
import com.alrevex.privatenote.R
import crypto.SensiblePreferenceManager
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import theme2.FileAccess
import settings.BackupEncryptionPreference.INSTANCE as BackupEncryptionPreference
import settings.NoteFilePreference.INSTANCE as NoteFilePreference
import settings.ScheduleBackupPreference.INSTANCE as ScheduleBackupPreference
import settings.ScheduleCloudBackupPreference.INSTANCE as ScheduleCloudBackupPreference
import settings.BackupConfirmationPreference.INSTANCE as BackupConfirmationPreference

/**
 * Backup settings:
 * - encryption key
 * - cloud storage
 *      - access state - connect - disconnect
 * - Storage access from intent
 */
class BackupSettingsScreen : BasePreferenceFragment() {


    /**
     * Preference Fragment override
     */

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val ctx = preferenceManager.context

        // The order of the addPreference calls below is the order the preferences appear on
        // screen.
        val root = preferenceManager.createPreferenceScreen(ctx)

        var pref: Preference = createSwitchPreference(BackupEncryptionPreference).apply {
            setIcon(R.drawable.ic_vpn_key_primary)
            setTitle(R.string.preference_backup_encryption_title)
            setSummary(R.string.preference_backup_encryption_summary)
            onPreferenceChangeListener = BackupPreferenceListener(this@BackupSettingsScreen, 0)
        }
        root.addPreference(pref)

        // The keys directory_custom and cloud_custom are looked up again by literal in
        // onViewCreated, so renaming one here means renaming it there too.
        pref = createSwitchPreference(SettingsPreference("directory_custom", false)).apply {
            setIcon(R.drawable.ic_folder_open_primary)
            title = "Storage folder access"
            summaryOn = "Access granted"
            summaryOff = "No access granted"
            onPreferenceChangeListener = BackupPreferenceListener(this@BackupSettingsScreen, 1)
        }
        root.addPreference(pref)

        pref = createSwitchPreference(SettingsPreference("cloud_custom", false)).apply {
            setIcon(R.drawable.ic_cloud_primary)
            setTitle(R.string.preference_cloud_title)
            summaryOn = context.getString(R.string.login_status_logged)
            summaryOff = context.getString(R.string.login_status_not_logged)
            onPreferenceChangeListener = BackupPreferenceListener(this@BackupSettingsScreen, 2)
        }
        root.addPreference(pref)

        pref = createListPreference(NoteFilePreference).apply {
            setTitle(R.string.preference_nb_files_title)
            // Entries and entry values come from the same array, so the stored value is the
            // displayed text itself.
            setEntries(R.array.nbFile)
            setEntryValues(R.array.nbFile)
        }
        root.addPreference(pref)

        pref = createCategory("Automatic Backups")
        root.addPreference(pref)
        pref = createSwitchPreference(ScheduleBackupPreference).apply {
            title = "Automatic storage backup"
            summary = "Schedule a backup to local storage every time a modification is made"
        }
        root.addPreference(pref)

        pref = createSwitchPreference(ScheduleCloudBackupPreference).apply {
            title = "Automatic cloud backup"
            summary = "Schedule a backup to cloud every time a modification is made"
            // This sets only the starting state; afterwards the authState collector in
            // onViewCreated enables or disables this switch on each Success.
            isEnabled = GoogleAuthManager.isSignedIn()
        }
        root.addPreference(pref)

        pref = createSwitchPreference(BackupConfirmationPreference).apply {
            setTitle(R.string.preference_conf_title)
            summaryOn = context.getString(R.string.preference_conf_on)
            summaryOff = context.getString(R.string.preference_conf_off)
        }
        root.addPreference(pref)

        preferenceScreen = root
    }

    override fun getTitle(): CharSequence = "Backup Settings"

    private fun requirePreference(pref: SettingsPreference<*>) = findPreference(pref)

    /**
     * In case of dialog let's my preference listener here
     */
    override fun accept(result: Any) {
        // Dispatches on what a dialog returns. 34 comes from the encryption warning built by
        // BackupPreferenceListener kind 0 and leads to a second dialog for the key, tagged with
        // the token SetBackupEncryption. A TokenInfo with that token carries the entered key. 17
        // comes from the storage warning. Anything else goes to the base class.
        if (result == 34) {
            hostActivity.showDialogFragment(this, DialogRequest(
                "SetBackupEncryption",
                dialogTitle = "Choose an encryption key",
                dialogMsg = getString(R.string.hint_add_password),
                dialogMsg2 = getString(R.string.hint_match_password),
            ))
        } else if (result is TokenInfo) {
            when (result.token) {
                "SetBackupEncryption" -> {
                    val key = result.key
                    // The key is stored encrypted before the switch is set, so the switch is only
                    // on once a key exists; a TokenInfo with any other token is ignored.
                    SensiblePreferenceManager.putEncrypted("backup_encryption", key)
                    BackupEncryptionPreference.value = true
                }
            }
        } else if (result == 17) {
            // Ask the user for a storage folder
            val activity = requireActivity()
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            // The persistable grant flag allows the picked folder's grant to be persisted;
            // BackupPreferenceListener kind 1 releases persisted grants when the switch is turned
            // off.
            intent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            // Request code 17 reaches onActivityResult, which hands every result to
            // FileAccess.handleActivityResult.
            activity.startActivityForResult(intent, 17)
        } else
            super.accept(result)
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String) {
        val app = getApplication()
        val prefs = getDefaultPreferences()

        // Only the two schedule keys do any work. The encryption key only refreshes, and any other
        // key returns before refreshPreference.
        when (key) {
            BackupEncryptionPreference.key -> { }
            ScheduleBackupPreference.key,
            ScheduleCloudBackupPreference.key-> {
                val storageBackup = ScheduleBackupPreference.value
                val cloudBackup = ScheduleCloudBackupPreference.value
                // One alarm serves both kinds of backup. If either switch is on, a single alarm is
                // set for now + 1000 × 60 × 5 = 300000 ms (five minutes), and both request flags
                // are written true even when only one switch is on. Only with both switches off is
                // the alarm cancelled and both flags cleared.
                if (storageBackup || cloudBackup) {
                    val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    // RTC does not wake a sleeping device, so the alarm can fire later than five
                    // minutes. If createBackupPendingIntent returns an equal PendingIntent each
                    // time, set replaces the earlier alarm instead of adding another.
                    alarmManager.set(
                        AlarmManager.RTC,
                        System.currentTimeMillis() + 1000L * 60 * 5,
                        createBackupPendingIntent()
                    )
                    prefs.edit()
                        .putBoolean("storage_backup_request", true)
                        .putBoolean("cloud_backup_request", true).apply()
                } else {
                    val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    // cancel matches by PendingIntent equality, so it only removes the alarm set
                    // above if createBackupPendingIntent builds an equal one.
                    alarmManager.cancel(createBackupPendingIntent())
                    prefs.edit()
                        .putBoolean("storage_backup_request", false)
                        .putBoolean("cloud_backup_request", false).apply()
                }
            }
            else -> return
        }
        refreshPreference(key)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both handlers receive every result whatever its request code, so each also sees codes
        // meant for the other.
        super.onActivityResult(requestCode, resultCode, data)
        // Google login result
        GoogleAuthManager.onActivityResult(requestCode, data)
        FileAccess.handleActivityResult(requireContext(), requestCode, resultCode, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * Settings for Cloud access management
         */
        launch {
            GoogleAuthManager.authState
                .collect(object: FlowCollector<Result<Drive>> {
                    // Any Success, including the Success(null) set on sign-out, is used only as a
                    // signal: the Drive value is ignored and the signed-in state is read again
                    // from isSignedIn.
                    override suspend fun emit(value: Result<Drive>) {
                        when (value) {
                            is Success -> {
                                // manage cloud access
                                val accessGranted = GoogleAuthManager.isSignedIn()
                                (findPreference<Preference>("cloud_custom") as SwitchPreference).also {
                                    it.isChecked = accessGranted
                                }
                                requirePreference(ScheduleCloudBackupPreference).also {
                                    it.isEnabled = accessGranted
                                    if (!accessGranted)
                                        // When signed out, the cloud schedule is both disabled and
                                        // forced off, so it cannot stay on without an account.
                                        ScheduleCloudBackupPreference.value = false
                                }
                            }
                            is Failure -> {
                                // On Failure the switches are left as they were and the exception
                                // is shown.
                                showAndHandleException(value.exception)
                            }
                        }
                    }
                })
        }

        launch {
            // Folder access follows the same pattern: each emitted Boolean checks the
            // directory_custom switch and enables the storage schedule, forcing it off when access
            // is lost.
            FileAccess.accessFlow.collect(object: FlowCollector<Boolean> {
                override suspend fun emit(accessGranted: Boolean) {
                    (findPreference<Preference>("directory_custom") as SwitchPreference).also {
                        it.isChecked = accessGranted
                    }
                    requirePreference(ScheduleBackupPreference).also {
                        it.isEnabled = accessGranted
                        if (!accessGranted)
                            ScheduleBackupPreference.value = false
                    }
                }
            })
        }
    }
}
