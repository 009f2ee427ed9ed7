/*
 * Reacts to changes of the two scheduling preferences by setting a one-shot alarm and raising both
 * request flags. The backup job reads and clears these flags when it runs.
 */
package backup

import android.app.AlarmManager
import android.content.Context
import app.util4.getApplication
import app.util4.getDefaultPreferences
import app.preference.Preference
import app.util.createBackupPendingIntent
import settings.ScheduleBackupPreference.INSTANCE as ScheduleBackupPreference
import settings.ScheduleCloudBackupPreference.INSTANCE as ScheduleCloudBackupPreference

object BackupScheduler : Preference.OnChangeListener {
    override fun onChanged() {
        // Turning both schedules off schedules nothing and leaves any alarm that is already set in
        // place.
        if (ScheduleBackupPreference.value || ScheduleCloudBackupPreference.value) {
            scheduleBackup()
        }
    }

    // Requests both backups and wakes the backup service in five minutes
    fun scheduleBackup() {
        val am = getApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC fires at wall-clock time but does not wake a sleeping device; 5 * 60 * 1000 is
        // 300,000 ms.
        am.set(AlarmManager.RTC, System.currentTimeMillis() + 5 * 60 * 1000, createBackupPendingIntent())
        val pref = getDefaultPreferences()
        pref.edit()
            .putBoolean("storage_backup_request", true)
            .putBoolean("cloud_backup_request", true)
            .apply()
    }
}
