/*
 * Schedules alarms for stored reminders. The query yields pairs of row id and serialized reminder
 * and re-emits whenever its data changes. Each reminder that parses and has not rung gets a
 * wake-up alarm broadcasting the row id to NotificationScheduler.
 */
package reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.alrevex.privatenote.reminder.NotificationScheduler
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import storage.AppServices
import app.label.ReminderPairFactory
import app.util4.getApplication as appContext

suspend fun reminderInitJob() {
    AppServices.noteQueries.filterNotes(ReminderPairFactory.INSTANCE)
        .asFlow()
        .mapToList()
        .collect {
            // Every emission walks the whole list again, so alarms are re-set for all unrung
            // reminders on each change.
            for (pair in it) {
                val rowId = pair.first
                val serialized = pair.second

                // When parse returns null, the row is skipped.
                val reminder = Reminder.parse(serialized)

                if (reminder != null && !reminder.hasRang) {
                    val intent = Intent(appContext(), NotificationScheduler::class.java)
                    intent.putExtra("notification-note-id", rowId)

                    // The row id as request code gives each note its own PendingIntent.
                    // FLAG_UPDATE_CURRENT plus re-setting an equal intent replaces that note's
                    // earlier alarm instead of adding another.
                    val pendingIntent = PendingIntent.getBroadcast(
                        appContext(),
                        rowId,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    )

                    val alarmManager =
                        appContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    // With RTC_WAKEUP, schedule is read as wall-clock milliseconds, and the alarm
                    // wakes the device.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, reminder.schedule, pendingIntent)
                }
            }
        }
}
