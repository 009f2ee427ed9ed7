/*
 * Posts a reminder notification for the note whose id arrives in the broadcast, then stores the
 * reminder's next state. The note is loaded with runBlocking, and nothing is posted when the note
 * is missing or its reminder does not parse. The note id serves as both the notification id and
 * the pending intent request code, so each note has one notification that opens MainActivity with
 * that id.
 */
package com.alrevex.privatenote.reminder

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.core.app.NotificationCompat
import app.label.NoteFactory
import app.util3.ensureNotificationChannel
import app.util3.truncate
import com.alrevex.privatenote.R
import com.alrevex.privatenote.core.MainActivity
import kotlinx.coroutines.runBlocking
import reminder.Reminder
import settings.HideNotificationContentPreference
import storage.AppServices

public class NotificationScheduler : BroadcastReceiver() {

    public override fun onReceive(context: Context, intent: Intent) {
        val isHiddenContent = HideNotificationContentPreference.INSTANCE.value

        // A missing extra gives 0, which is then looked up like any other id.
        val noteId = intent.getIntExtra("notification-note-id", 0)
        // onReceive is synchronous, so the query is awaited on the receiver's thread before
        // anything else runs.
        val retrievedNote = runBlocking { AppServices.noteQueries.queryNotesWith(noteId, NoteFactory.INSTANCE).executeAsOneOrNull() }

        retrievedNote ?: return

        val notificationTitle = retrievedNote.title.truncate()
        var notificationContent: CharSequence = retrievedNote.content.truncate()

        val reminder = Reminder.parse(retrievedNote.reminder)
        if (reminder == null) return

        val clickIntent = Intent(context, MainActivity::class.java).apply {
            action = "action_notification"
            putExtra("action-note-id", noteId)
        }

        // Distinct request codes keep the notes' pending intents apart, and FLAG_UPDATE_CURRENT
        // refreshes the extras of an existing one for the same note.
        val clickPendingIntent = PendingIntent.getActivity(
                context,
                noteId,
                clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from API 26; older versions ignore the channel id
        // passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.ensureNotificationChannel("Reminder")
        }

        val notificationBuilder = NotificationCompat.Builder(context, "Reminder").apply {
            setSmallIcon(R.drawable.ic_notification)
            setContentTitle(notificationTitle)
            // Only the text is replaced; the note's title is still shown.
            if (isHiddenContent) {
                //Content hidden, italicize
                val spannableString = SpannableString(context.getString(R.string.message_content_hidden))
                spannableString.setSpan(StyleSpan(Typeface.ITALIC), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                notificationContent = spannableString
            }
            setContentText(notificationContent)
            priority = NotificationCompat.PRIORITY_HIGH
            setContentIntent(clickPendingIntent)
            setAutoCancel(true)
            setDefaults(NotificationCompat.DEFAULT_ALL)
            color = context.getColor(R.color.colorDirtBright)
        }

        val notification = notificationBuilder.build()

        // Reusing the note id replaces any earlier notification for the same note.
        notificationManager.notify(noteId, notification)

        // A repeating reminder moves to its next future trigger, a single one is marked as done
        val updatedReminder = if (reminder.repetition != 0L) {
            var next = reminder.schedule
            // Steps forward by whole repetitions until the trigger is not in the past, e.g.
            // schedule 1000, repetition 600, now 2500 gives 1600, 2200, then 2800.
            while (next < System.currentTimeMillis()) next += reminder.repetition
            reminder.copy(schedule = next)
        } else {
            // A single reminder keeps its schedule and is only flagged with hasRang.
            reminder.copy(hasRang = true)
        }

        AppServices.noteQueries.updateReminder(updatedReminder.serialize(), retrievedNote.id)
    }
}
