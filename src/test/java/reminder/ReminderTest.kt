/*
 * Checks reminder scheduling and delivery against Robolectric's alarm and notification shadows.
 * Notes are stored with a serialized Reminder, reminderInitJob sets alarms for them, and
 * NotificationScheduler.onReceive gets the intent an alarm carries. Assertions then read the
 * reminder text back from the database to see how delivery rewrote it.
 */
package reminder

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.alrevex.privatenote.reminder.NotificationScheduler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.HideNotificationContentPreference
import storage.AppServices
import notes.Note as NoteRow

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val notes get() = AppServices.noteQueries

    private fun addNote(title: String, reminder: String): Int {
        notes.insertNote(NoteRow(0, 0, title, "text of $title", 1L, false, reminder, -1))
        return AppServices.lastInsertQuery.lastInsertId.executeAsOne().toInt()
    }

    /**
     * findNotes hands each row's columns to the lambda, and only id and reminder are kept. single
     * fails unless exactly one row has the id.
     */
    private fun reminderOf(id: Int) = notes.findNotes { noteId, _, _, _, _, _, reminder, _ -> noteId to reminder }
        .executeAsList().single { it.first == id }.second

    /**
     * Carries the note id in notification-note-id, the extra that the scheduled alarm's intent
     * also holds.
     */
    private fun receive(id: Int) =
        NotificationScheduler().onReceive(context, Intent().putExtra("notification-note-id", id))

    private val notifications get() =
        shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Test
    fun eachPendingReminderGetsAnAlarmForItsNote() {
        val later = System.currentTimeMillis() + 3_600_000
        val id = addNote("call Bob", Reminder(false, later, 0).serialize())
        // A rung reminder and a note without one get no alarm, so exactly one alarm is expected.
        addNote("rang already", Reminder(true, later, 0).serialize())
        addNote("no reminder", "false")

        // reminderInitJob runs on GlobalScope off the test thread, so the test polls up to 5 s of
        // wall time for an alarm and then cancels the job.
        val job = GlobalScope.launch { reminderInitJob() }
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val deadline = System.currentTimeMillis() + 5_000
        while (alarms.scheduledAlarms.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        job.cancel()

        val alarm = alarms.scheduledAlarms.single()
        assertEquals(later, alarm.triggerAtMs)
        assertEquals(id, shadowOf(alarm.operation).savedIntent.getIntExtra("notification-note-id", 0))
    }

    @Test
    fun theAlarmPostsTheNotificationAndMarksASingleReminderRung() {
        val at = System.currentTimeMillis() - 1_000
        val id = addNote("call Bob", Reminder(false, at, 0).serialize())

        receive(id)

        val notification = notifications.single()
        assertEquals("call Bob", shadowOf(notification).contentTitle)
        assertEquals("text of call Bob", shadowOf(notification).contentText.toString())
        // A one-time reminder keeps its time and repetition and is stored again with hasRang set.
        assertEquals(Reminder(true, at, 0), Reminder.parse(reminderOf(id)))
    }

    @Test
    fun aRepeatingReminderMovesToItsNextTimeToCome() {
        val hour = 3_600_000L
        // Due 5 h 1 s ago every 2 h: at + 2 h and at + 4 h are past, so the next time is at + 6 h,
        // about 59 min ahead, still not rung.
        val at = System.currentTimeMillis() - 5 * hour - 1_000
        val id = addNote("water plants", Reminder(false, at, 2 * hour).serialize())

        receive(id)

        val next = Reminder.parse(reminderOf(id))!!
        assertEquals(at + 6 * hour, next.schedule)
        assertTrue(!next.hasRang && next.repetition == 2 * hour)
    }

    @Test
    fun hiddenContentIsNotShownAndNoteWithoutReminderPostsNothing() {
        HideNotificationContentPreference.INSTANCE.setValue(true)
        receive(addNote("secret", Reminder(false, 1L, 0).serialize()))
        assertEquals("Content hidden", shadowOf(notifications.single()).contentText.toString())

        // Neither a note with reminder false nor an id with no note posts anything, so the count
        // stays at one.
        receive(addNote("plain", "false"))
        receive(12345)
        assertEquals(1, notifications.size)
    }
}
