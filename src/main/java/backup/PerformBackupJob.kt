/*
 * Runs the requested automatic backups while the service is in the foreground, showing progress
 * through one shared notifier. It reads and clears the request flags, then runs the storage backup
 * and then the cloud backup through BackupControllers. Afterwards it posts failure or success
 * notifications and leaves the foreground. A request flag is set back to true only when its backup
 * fails, so the next run tries it again.
 */
package backup

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import app.backup.BackupControllers
import app.util3.Failure
import app.util3.ensureNotificationChannel
import app.util4.getDefaultPreferences
import app.util.createBackupPendingIntent
import com.alrevex.privatenote.R
import com.alrevex.privatenote.backup.AutomaticBackupService
import settings.BackupConfirmationPreference.INSTANCE as BackupConfirmationPreference
import settings.ScheduleBackupPreference.INSTANCE as ScheduleBackupPreference
import settings.ScheduleCloudBackupPreference.INSTANCE as ScheduleCloudBackupPreference

class PerformBackupJob(private val service: AutomaticBackupService) {
    suspend fun run() {
        val notif = BackupProgressNotifier(service)
        val notifManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android O, so the channel is created only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notifManager.ensureNotificationChannel("Backup")
        }
        // Clears failure notifications from an earlier run, so only this run's errors remain
        // shown.
        notifManager.cancel(30)
        notifManager.cancel(31)
        // Uses id 24, the same id the notifier posts under, so later progress updates replace this
        // foreground notification.
        service.startForeground(24, notif.builder.build())

        var storageError: Exception? = null
        var cloudError: Exception? = null
        // A backup runs only when its schedule is still on and a request is pending; a leftover
        // request whose schedule was turned off is cleared below without running.
        val prevScheduleStorageBackup =
            ScheduleBackupPreference.value && getDefaultPreferences().getBoolean("storage_backup_request", false)
        val prevScheduleCloudBackup =
            ScheduleCloudBackupPreference.value && getDefaultPreferences().getBoolean("cloud_backup_request", false)
        // Flags are cleared before the backups start, so a request raised by BackupScheduler while
        // they run stays set for the next run.
        getDefaultPreferences().edit().putBoolean("storage_backup_request", false)
            .putBoolean("cloud_backup_request", false).apply()
        if (prevScheduleStorageBackup) {
            notif.title = "Storage backup"
            notif.updateNotification()
            val result = BackupControllers.Storage.write(notif, null, silently = true)
            if (result is Failure) {
                storageError = result.exception
                getDefaultPreferences().edit().putBoolean("storage_backup_request", true).apply()
            }
        }
        if (prevScheduleCloudBackup) {
            notif.title = "Cloud backup"
            notif.updateNotification()
            // Resets the bar so cloud progress does not start where the storage backup left it.
            notif.progress = 0
            notif.updateNotification()
            val result = BackupControllers.Cloud.write(notif, null, silently = true)
            if (result is Failure) {
                cloudError = result.exception
                getDefaultPreferences().edit().putBoolean("cloud_backup_request", true).apply()
            }
        }

        storageError?.let {
            // Each failure has its own id, 30 or 31, so both can show at once, and the next run
            // cancels both at its start.
            showErrorNotification(service, notifManager, 30, "Storage backup failure", it)
        }
        cloudError?.let {
            showErrorNotification(service, notifManager, 31, "Cloud backup failure", it)
        }

        // A backup counts as a success only if it was requested and returned no Failure; a backup
        // that was not requested is neither a success nor a failure.
        val successStorageBackup = prevScheduleStorageBackup && storageError == null
        val successCloudBackup = prevScheduleCloudBackup && cloudError == null
        if ((successStorageBackup || successCloudBackup) && BackupConfirmationPreference.value) {
            // Tapping the success notification opens the app's launch activity through request
            // code 42.
            val pendingIntent = PendingIntent.getActivity(service, 42, service.packageManager.getLaunchIntentForPackage(service.packageName), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val message = when {
                successStorageBackup && successCloudBackup -> "Successfully backup to storage and cloud"
                successStorageBackup -> "Successfully backup to storage"
                else -> "Successfully backup to cloud"
            }
            val notification = NotificationCompat.Builder(service, "Backup").apply {
                setSmallIcon(R.drawable.ic_done)
                setContentTitle("Automatic backup success")
                setContentText(message)
                setContentIntent(pendingIntent)
                setAutoCancel(true)
                setColor(service.getColor(R.color.colorDirtBright))
            }.build()
            notifManager.notify(66, notification)
        }
        // Passing true removes the foreground notification (id 24); the error and success
        // notifications use other ids and stay.
        service.stopForeground(true)
    }

    companion object {
        /**
         * Shows the exception message as the short text and the full stack trace when expanded.
         * Its Retry action fires the same pending intent that the scheduler's alarm uses.
         */
        private fun showErrorNotification(service: AutomaticBackupService, notifManager: NotificationManager, id: Int, title: String, e: Exception) {
            val notification = NotificationCompat.Builder(service, "Backup").apply {
                setSmallIcon(R.drawable.ic_done)
                setContentTitle(title)
                setContentText(e.message)
                setStyle(NotificationCompat.BigTextStyle().also {
                    it.bigText(Log.getStackTraceString(e))
                })
                val pendingIntent = createBackupPendingIntent()
                addAction(R.drawable.ic_loading, "Retry", pendingIntent)
                setColor(service.getColor(R.color.colorErrorHigh))
            }.build()
            notifManager.notify(id, notification)
        }
    }
}
