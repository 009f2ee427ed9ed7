/*
 * Shows one note as a list row and keeps it in sync with the database while the row stays bound.
 * bind cancels any earlier collection, then launches on the main dispatcher a flow over the note
 * with the given id, and each emission refills the title, content, date, reminder, favorite and
 * label views. The selected argument picks the row's mode: null gives normal click and long-click
 * handling, while a Boolean shows the checkbox and routes taps through it. bindJob is the only
 * state kept from one bind call to the next.
 */
package note

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import storage.AppServices
import app.label.LabelFactory
import app.label.NoteFactory
import app.util.daysBetween
import time.formatRelativeDay
import time.formatTime
import app.util.setOnClick
import app.util3.showAndHandleException
import app.util3.truncate
import app.util4.setGone
import app.util4.setVisible
import app.util4.setVisibility
import com.alrevex.privatenote.R
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import notes.ViewListener
import reminder.Reminder

class NoteViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Holds the collection for the note this row currently shows, so a later bind can stop it.
     */
    private var bindJob: Job? = null

    val titleText: TextView = view.findViewById(R.id.title_txt)
    val contentText: TextView = view.findViewById(R.id.content_txt)
    val dateText: TextView = view.findViewById(R.id.date_txt)
    val reminderText: TextView = view.findViewById(R.id.reminder_txt)
    val labelText: TextView = view.findViewById(R.id.label_txt)

    private val reminderImage: ImageView = view.findViewById(R.id.reminder_img)
    private val favoriteImage: ImageView = view.findViewById(R.id.favorite_img)
    private val labelImage: ImageView = view.findViewById(R.id.label_img)

    private val selectCheckBox = view.findViewById<CheckBox>(R.id.select_button)
    private val mainLayout = view.findViewById<LinearLayout>(R.id.main)
    val noteLayout = view.findViewById<LinearLayout>(R.id.note_layout)
    private val reminderLayout = view.findViewById<LinearLayout>(R.id.reminder_layout)
    private val selectLayout = view.findViewById<FrameLayout>(R.id.select_layout)

    fun bind(lifecycleScope: CoroutineScope, noteId: Int, selected: Boolean?, noteClickListener: ViewListener) {
        // A recycled holder would otherwise keep an old query running, and its emissions would
        // write another note's data into this row.
        bindJob?.cancel()
        bindJob = lifecycleScope.launch(Dispatchers.Main) {
            // asFlow emits again each time the query's tables change, so edits show up without a
            // new bind. Mapping runs on Dispatchers.Default, but collect runs in the Main-launched
            // coroutine, so every view write happens on the UI thread.
            AppServices.noteQueries
                    .queryNotesWith(noteId, NoteFactory.INSTANCE)
                    .asFlow()
                    .mapToOneOrNull(Dispatchers.Default)
                    .collect { note ->
                        if (note == null) {
                            // When no note matches the id, the content is hidden with INVISIBLE
                            // rather than removed, so the row keeps its space.
                            noteLayout.visibility = View.INVISIBLE
                            selectLayout.setVisibility(selected != null)
                        } else {
                            noteLayout.setVisible()

                            titleText.text = note.title.truncate()
                            contentText.text = note.content.truncate()
                            contentText.setVisibility(contentText.text.isNotEmpty())

                            // A note dated today shows only its time, and any other day shows
                            // formatRelativeDay; both get a trailing space. If formatting throws,
                            // the error goes to showAndHandleException and the row shows fixed
                            // error text in place of a date.
                            dateText.text = try {
                                if (note.date.daysBetween(System.currentTimeMillis()) == 0) {
                                    formatTime(note.date)
                                } else {
                                    formatRelativeDay(note.date, true)
                                }.plus(" ")
                            } catch (e: Exception) {
                                showAndHandleException(Exception("Wrong date format : ${note.date}"))
                                "Error: wrong date format"
                            }

                            // A reminder that Reminder.parse turns into null hides the whole
                            // reminder block. Otherwise the icon shows whether the reminder has
                            // already rung.
                            Reminder.parse(note.reminder)?.let {
                                reminderLayout.setVisible()
                                reminderText.text = it.formatSchedule(true)
                                reminderImage.setImageResource(
                                    if (it.hasRang) {
                                        R.drawable.ic_notifications_active_mark
                                    } else {
                                        R.drawable.ic_notifications_mark
                                    }
                                )
                            } ?: reminderLayout.setGone()
                            favoriteImage.setVisibility(note.favorite)

                            // A label of -1 means the note has no label, so both label views are
                            // removed.
                            if (note.label == -1) {
                                arrayOf<View>(labelText, labelImage).forEach { it.setGone() }
                            } else {
                                // A label id with no matching row still shows the label views, but
                                // in gray with error text.
                                val label = AppServices.labelQueries.selectLabelsByKey(note.label, LabelFactory.INSTANCE).executeAsOneOrNull()
                                if (label != null) {
                                    labelText.text = label.name
                                    labelImage.setColorFilter(label.color)
                                    labelText.setTextColor(label.color)
                                } else {
                                    labelText.text = "Label error"
                                    labelImage.setColorFilter(Color.GRAY)
                                    labelText.setTextColor(Color.GRAY)
                                }
                                arrayOf<View>(labelText, labelImage).forEach { it.setVisible() }
                            }

                            // Outside selection mode, a click calls onItemSelected and a long
                            // click calls onItemClick with the view, returning true so the long
                            // press is consumed. Both mark mainLayout as pressed first.
                            if (selected == null) {
                                noteLayout.setOnClick {
                                    mainLayout.isPressed = true
                                    noteClickListener.onItemSelected(note.id)
                                }
                                noteLayout.isLongClickable = true
                                noteLayout.setOnLongClickListener { view ->
                                    mainLayout.isPressed = true
                                    noteClickListener.onItemClick(view, note.id)
                                    true
                                }
                            } else {
                                // In selection mode a tap on the row clicks the checkbox, so row
                                // taps and checkbox taps both end in the checkbox listener, and
                                // long clicks are turned off.
                                noteLayout.setOnClickListener { view: View? ->
                                    selectCheckBox.performClick()
                                }
                                noteLayout.isLongClickable = false
                                selectCheckBox.setOnClickListener { view: View? ->
                                    noteClickListener.onItemSelected(note.id)
                                }
                            }

                            selectLayout.setVisibility(selected != null)
                            // A null selected leaves the checkbox unchecked; it is also hidden in
                            // that case.
                            selectCheckBox.isChecked = if (selected != null) selected else false
                        }
                    }
        }
    }
}
