package app.util4

import android.app.Application
import android.content.SharedPreferences
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.alrevex.privatenote.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import reminder.reminderInitJob

/**
 * The application object, declared in the manifest, so that getApplication() is set before any
 * activity, receiver or service of the process runs.
 */
class NotesApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        application = this
        // Keeps an alarm set for every pending reminder, as the reminders change.
        GlobalScope.launch { reminderInitJob() }
    }
}

private lateinit var application: Application

fun getApplication(): Application = application

val app: Application get() = application

/** The store that AndroidX preference screens write to. */
fun getDefaultPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)

fun View.setGone() {
    visibility = View.GONE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setVisibility(visible: Boolean) {
    if (visible) setVisible() else setGone()
}

fun TextView.setEndIcon(icon: Int) = setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, icon, 0)

fun TextView.addExpandArrow() = setEndIcon(R.drawable.ic_expand_more_secondary)

fun pxToDp(px: Int): Int = (px / application.resources.displayMetrics.density).toInt()

fun dpToPx(dp: Int): Int = (dp * application.resources.displayMetrics.density).toInt()

/** Developer tool (DevToolDialog): inserts count numbered sample notes, one transaction. */
fun populateSampleNotes(count: Int) {
    val queries = storage.AppServices.noteQueries
    queries.transaction {
        for (i in 1..count) {
            queries.insertNote(notes.Note(0, 0, "Sample note $i", "Sample content $i", System.currentTimeMillis(), false, "false", -1))
        }
    }
}
