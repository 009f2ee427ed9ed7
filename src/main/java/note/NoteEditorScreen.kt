/*
 * Shows one stored note, lets the user switch between a read-only view and an edit view, and
 * writes changes back to the note store. onCreate takes a pending NoteLoadResult and either
 * inserts a new row or copies a stored note into the NoteEditorState view model. onViewCreated
 * then fills the views from that state, and onStart attaches undo/redo and the text watchers.
 * Dialog results reach accept, edits are saved by saveAndExit and onStop, and navigateBack picks
 * how to leave based on exitAction. The view model is the shared state: noteId, isEditing,
 * isExpanded, date, label, reminder and exitAction.
 */
package note

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import ui.ViewModelKey
import app.settings.BaseFragment
import app.label.Label
import app.label.LabelFactory
import app.label.Note
import app.label.NoteFactory
import app.label.NoteSaveTransaction
import app.dialog.ColorValue
import app.dialog.DeleteEvent
import app.dialog.SetReminderAction
import app.migration.MigrationKey
import app.util.focusAndShowKeyboard
import app.util.setOnClick
import app.util.toDatetime
import app.util3.toast
import app.util4.setGone
import app.util4.setVisible
import app.util4.setVisibility
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.alrevex.privatenote.R
import com.alrevex.privatenote.core.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import storage.AppServices
import reminder.Reminder
import ui.Flagged
import ui.PendingResult
import ui.ViewModelHolder

class NoteEditorScreen : BaseFragment(R.layout.screen_note_editor), ViewModelHolder<NoteEditorState>,
    PendingResult<NoteLoadResult>, Flagged {

    /**
     * Every read of viewModel goes through ViewModelHolder.ViewModelAccessor with this fragment,
     * so the key returned by getViewModelKey decides which NoteEditorState instance all methods
     * here share.
     */
    private val viewModelProvider: ViewModelKey<NoteEditorState> = ViewModelKey(NoteEditorState::class.java)
    override fun getViewModelKey(): ViewModelKey<*> = viewModelProvider
    val viewModel: NoteEditorState get() = ViewModelHolder.ViewModelAccessor.getViewModel(this)

    /**
     * Favorite and reminder each have two buttons, one in the header and one in the action row,
     * and the update methods below set both so they always show the same icon.
     */
    private val titleText by viewById<EditText>(R.id.title_txt)
    val contentTxt by viewById<EditText>(R.id.content_txt)
    private val actionFavorite by viewById<ImageButton>(R.id.action_favorite)
    private val actionLabel by viewById<ImageButton>(R.id.action_label)
    private val actionReminder by viewById<ImageButton>(R.id.action_reminder)
    private val actionEdit by viewById<ImageButton>(R.id.action_edit)
    private val actionShare by viewById<ImageButton>(R.id.action_share)
    private val actionDelete by viewById<ImageButton>(R.id.action_delete)
    private val actionSave by viewById<ImageButton>(R.id.action_save)
    private val favoriteButton by viewById<ImageButton>(R.id.favorite_button)
    private val reminderButton by viewById<ImageButton>(R.id.reminder_button)
    private val noteEditorLayout by viewById<LinearLayout>(R.id.note_editor_layout)
    private val headerLayout by viewById<LinearLayout>(R.id.header_layout)
    private val viewModeLayout by viewById<ViewGroup>(R.id.view_mode_layout)
    private val editModeLayout by viewById<ViewGroup>(R.id.edit_mode_layout)
    private val labelLayout by viewById<ViewGroup>(R.id.label_layout)
    private val labelImg by viewById<ImageView>(R.id.label_img)
    private val labelText by viewById<TextView>(R.id.label_txt)
    private val reminderText by viewById<TextView>(R.id.reminder_txt)

    /**
     * Reads isFavorite from the view model rather than from the store, so callers must change the
     * view model first and then call this to refresh both buttons.
     */
    fun updateFavoriteIcon() {
        val isFavorite = viewModel.isFavorite

        favoriteButton.setImageResource(
            if (isFavorite)
                R.drawable.ic_favorite_secondary
            else
                R.drawable.ic_favorite_border_secondary
        )
        actionFavorite.setImageResource(
            if (isFavorite)
                R.drawable.ic_favorite_secondary
            else
                R.drawable.ic_favorite_border_secondary
        )
    }

    /**
     * viewModel.reminder holds a serialized reminder, or the string "false" written by accept and
     * onCreate. When parse returns null, the schedule text is hidden and the empty bell is shown.
     * Otherwise the schedule text is shown, and the icon depends on hasRang: true gives the active
     * bell and false the plain bell.
     */
    private fun updateReminderIcon() {
        val reminder = Reminder.parse(viewModel.reminder)

        val imgRes = if (reminder == null) {
            reminderText.setGone()
            R.drawable.ic_notifications_none
        } else {
            reminderText.setVisible()
            reminderText.text = "${getString(R.string.description_scheduled)} ${
                reminder.formatSchedule(false)
            }"

            when (reminder.hasRang) {
                false -> R.drawable.ic_notifications
                true -> R.drawable.ic_notifications_active
            }
        }

        reminderButton.setImageResource(imgRes)
        actionReminder.setImageResource(imgRes)
    }

    // Returns false when both title and content are empty, so nothing was saved.
    private fun saveNote(): Boolean {
        val title = titleText.text.toString()
        val content = contentTxt.text.toString()

        if (title.isEmpty() && content.isEmpty()) {
            return false
        }

        val noteRepository = AppServices.noteQueries
        val noteId = viewModel.noteId
        val note: Note? = noteRepository.queryNotesWith(noteId, NoteFactory.INSTANCE).executeAsOneOrNull()

        // A negative date marks a note that has never been saved, so it is always written.
        // Otherwise the write is skipped only when both fields equal the stored row. For example,
        // with date 5, stored title "A" and typed title "A", plus matching content, nothing is
        // updated and the date is kept.
        val unchanged = viewModel.date >= 0 && title == note!!.title && content == note.content
        if (!unchanged) {
            viewModel.date = System.currentTimeMillis()

            noteRepository.updateNote(
                title,
                content,
                System.currentTimeMillis(),
                viewModel.noteId
            )
        }

        return true
    }

    /**
     * A change to either field switches the screen into edit mode once. Later changes do nothing
     * here because isEditing is already true. Filling the fields in onViewCreated happens before
     * onStart attaches this watcher, so loading text does not count as an edit.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (!viewModel.isEditing) {
                viewModel.isEditing = true
                updateViewMode()
            }
        }
    }

    /**
     * Handles dialog results on the main thread. Each branch updates the view model, refreshes the
     * matching views, and then persists the change. A null reminder is stored as "false", and
     * ColorValue.value is used as the note's label key.
     */
    override fun accept(result: Any) {
        launch(Dispatchers.Main.immediate) {
            when (result) {
                is SetReminderAction -> {
                    viewModel.reminder = result.reminder?.serialize() ?: "false"
                    updateReminderIcon()
                    AppServices.noteQueries.updateReminder(
                        viewModel.reminder,
                        viewModel.noteId
                    )
                }
                is ColorValue -> {
                    viewModel.label = result.value
                    onLabelChange()
                    AppServices.noteQueries.moveNote(
                        viewModel.label,
                        viewModel.noteId
                    )
                }
                is DeleteEvent -> {
                    // isEditing is cleared before leaving so that onStop, which saves only while
                    // editing, does not try to save a note that was just deleted.
                    viewModel.isEditing = false
                    AppServices.noteQueries.deleteNotes(result.idList.toList())
                    navigateBack()
                }
            }
        }
    }

    /**
     * While editing, this saves and drops back to view mode, or removes an empty note and leaves.
     * Otherwise it leaves immediately. Both paths return true.
     */
    override fun isFlagged(): Boolean {
        if (viewModel.isEditing) {
            launch(Dispatchers.Main.immediate) {
                saveAndExit()
            }
        } else {
            navigateBack()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // noteId -1 in the load result means a new note. A Note with id 0 is built from the
        // current draft fields and inserted, and the screen starts in edit mode. Any other id is
        // looked up; if the note is missing, a toast is shown and the screen navigates back.
        dispatchPending { load: NoteLoadResult ->
            viewModel.exitAction = load.exitAction

            if (load.noteId == -1) {
                viewModel.draftBody = load.body
                val note = Note(
                    0,
                    0,
                    viewModel.draftTitle,
                    viewModel.draftBody,
                    viewModel.date,
                    viewModel.isFavorite,
                    viewModel.reminder,
                    viewModel.label
                )
                // The transaction result is cast to Int and used as this note's id for every later
                // query, update and delete.
                viewModel.noteId = AppServices.noteQueries.transactionWithResult(false, NoteSaveTransaction(note)) as Int
                viewModel.isEditing = true
            } else {
                val note: Note? = AppServices.noteQueries.queryNotesWith(load.noteId, NoteFactory.INSTANCE).executeAsOneOrNull()
                if (note == null) {
                    toast("The note don't exist or have been deleted", Toast.LENGTH_SHORT)
                    navigateBack()
                } else {
                    viewModel.noteId = note.id
                    viewModel.draftTitle = note.title
                    viewModel.draftBody = note.content
                    viewModel.isFavorite = note.favorite
                    viewModel.date = note.date
                    viewModel.label = note.label
                    viewModel.reminder = note.reminder
                }

                // A reminder that has already rung is reset to "false" only in the store.
                // viewModel.reminder keeps the parsed value, so this visit still shows the
                // active-bell icon.
                val reminder = Reminder.parse(viewModel.reminder)
                if (reminder != null && reminder.hasRang) {
                    AppServices.noteQueries.updateReminder(
                        "false",
                        viewModel.noteId
                    )
                }
            }
        }
    }

    /**
     * Binds the undo manager to the current content field and undo/redo buttons on each start,
     * since the view objects may differ between starts. A single touch listener receives both
     * buttons and both repeating runnables and serves both buttons.
     */
    override fun onStart() {
        super.onStart()

        val undoManager = viewModel.undoManager
        val editText = contentTxt
        val undoButton = requireView().findViewById<ImageButton>(R.id.action_undo)
        val redoButton = requireView().findViewById<ImageButton>(R.id.action_redo)

        undoManager.editText = editText
        undoManager.undoButton = undoButton
        undoManager.redoButton = redoButton

        editText.addTextChangedListener(undoManager.watcher)

        val undoRunnable = RepeatingAction(UndoAction(undoManager, editText))
        val redoRunnable = RepeatingAction(RedoAction(undoManager, editText))

        val repeatTouchListener = RepeatTouchListener(
            editText, undoManager, undoButton, undoRunnable, redoButton, redoRunnable
        )
        undoButton.setOnTouchListener(repeatTouchListener)
        redoButton.setOnTouchListener(repeatTouchListener)

        // Brings the undo/redo buttons in line with the manager's history before any new edit
        // arrives.
        undoManager.updateButtons()

        contentTxt.addTextChangedListener(textWatcher)
        titleText.addTextChangedListener(textWatcher)
    }

    /**
     * Saves while still editing, using runBlocking so the write finishes before the fragment
     * stops. An empty note makes saveNote return false and is left unchanged here, unlike in
     * saveAndExit. The listeners added in onStart are removed so the next onStart does not
     * register them twice.
     */
    override fun onStop() {
        runBlocking {
            if (viewModel.isEditing) {
                saveNote()
            }
        }

        val undoManager = viewModel.undoManager
        undoManager.editText.removeTextChangedListener(undoManager.watcher)

        contentTxt.removeTextChangedListener(textWatcher)
        titleText.removeTextChangedListener(textWatcher)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restores the header to the isExpanded state kept in the view model. The toolbar toggle
        // below flips that state and reapplies it.
        updateHeaderVisibility(viewModel.isExpanded)

        (requireHostActivity() as MainActivity).refreshMenu(R.menu.toolbar_expandable)
        (requireHostActivity() as MainActivity).setMenuItemClickHandler {
            viewModel.isExpanded = !viewModel.isExpanded
            updateHeaderVisibility(viewModel.isExpanded)
            true
        }

        // All ten clickable views share one click handler built on this fragment, which tells them
        // apart by the view passed in.
        listOf<View>(
            actionEdit, actionShare, actionDelete, reminderButton,
            actionSave, labelLayout, actionLabel, actionReminder,
            favoriteButton, actionFavorite
        ).forEach { button ->
            button.setOnClick(ActionClickReference(this)::invoke)
        }

        updateFavoriteIcon()
        onLabelChange()
        updateReminderIcon()

        // Runs only on the first view creation for this view model, so later creations do not
        // overwrite the fields with draft values. The title gets focus and the keyboard only for a
        // note that has never been saved (date < 0).
        viewModel.runOnceInit {
            if (viewModel.date < 0) {
                titleText.focusAndShowKeyboard()
            }
            titleText.setText(viewModel.draftTitle)
            contentTxt.setText(viewModel.draftBody)
        }
        // Runs after the fields are filled, so view mode can add links to the loaded content.
        updateViewMode()
    }

    fun updateViewMode() {
        val isEditing = viewModel.isEditing
        // The close icon is shown while editing, and also whenever exitAction is 1. For example,
        // with isEditing false and exitAction 1, the clear icon is still used.
        val dirty = isEditing || viewModel.exitAction == 1
        val iconRes =
            if (dirty) R.drawable.ic_clear_secondary else R.drawable.ic_arrow_back_secondary

        (requireHostActivity() as MainActivity).setNavigationIcon(iconRes)

        viewModeLayout.setVisibility(!isEditing)
        editModeLayout.setVisibility(isEditing)

        // In edit mode every URLSpan is stripped so links do not catch taps while typing. In view
        // mode, Linkify adds web, phone and email links to the content again.
        if (isEditing) {
            val content: Spannable = contentTxt.text
            val contentLength = content.length
            val spans: Array<URLSpan> = content.getSpans(0, contentLength, URLSpan::class.java)

            for (span in spans)
                content.removeSpan(span)
        } else {
            Linkify.addLinks(contentTxt, Linkify.WEB_URLS or Linkify.PHONE_NUMBERS or Linkify.EMAIL_ADDRESSES)
        }
    }

    private fun updateHeaderVisibility(header: Boolean) {
        val origin = noteEditorLayout
        val transitionSet = TransitionSet()
        transitionSet.addTransition(ChangeBounds().apply { duration = 200L })
        transitionSet.addTransition(Fade().apply { duration = 200L })
        // The delayed transition has to start before the visibility change so that the header's
        // appearance and the layout's bounds change together animate over 200 ms.
        TransitionManager.beginDelayedTransition(origin, transitionSet)

        headerLayout.setVisibility(header)
        updateToolbar()
    }

    private fun onLabelChange() {
        // A label value of -1 means no label, which gives the grey border icon and the "none"
        // text. Any other value is looked up by key. A found label tints the icon, the text and
        // the action button with its color. A missing label shows grey "Label error" and leaves
        // the action button as it was.
        if (viewModel.label != -1) {
            runBlocking {
                val label: Label? = AppServices.labelQueries.selectLabelsByKey(viewModel.label, LabelFactory.INSTANCE).executeAsOneOrNull()
                if (label != null) {
                    labelImg.setImageResource(R.drawable.ic_label)
                    labelImg.setColorFilter(label.color)
                    labelText.text = label.name
                    labelText.setTextColor(label.color)

                    actionLabel.setImageResource(R.drawable.ic_label_button)
                    actionLabel.setColorFilter(label.color)
                } else {
                    labelText.text = "Label error"
                    labelImg.setColorFilter(Color.GRAY)
                    labelText.setTextColor(Color.GRAY)
                }
            }

        } else {
            labelImg.setImageResource(R.drawable.ic_label_border)
            labelImg.setColorFilter(requireActivity().getColor(R.color.colorGrey))
            labelText.text = getString(R.string.other_none)
            labelText.setTextColor(requireActivity().getColor(R.color.colorGrey))

            actionLabel.setImageResource(R.drawable.ic_label_button)
            actionLabel.setColorFilter(requireActivity().getColor(R.color.colorGrey))
        }
    }

    private fun updateToolbar() {
        // When expanded, the toolbar shows "New note" for an unsaved note or the update time
        // otherwise, with no elevation and the hide icon. When collapsed, it shows the note title
        // with elevation 4 and the show icon.
        val (title, elevation, iconRes) = if (viewModel.isExpanded) {
            val date = if (viewModel.date < 0) "New note"
            else "${getString(R.string.description_update)} ${viewModel.date.toDatetime(false)}"

            Triple(date, 0f, R.drawable.ic_header_hide)
        } else {
            // The title text is read at call time, and the text watcher does not call this method,
            // so the toolbar title only catches up with typing on the next header toggle or
            // saveAndExit.
            val text = titleText.text

            Triple(text, 4f, R.drawable.ic_header_show)
        }

        (requireHostActivity() as MainActivity).toolbar.elevation = elevation
        (requireHostActivity() as MainActivity).setToolbarTitle(title)
        val titleView = (requireHostActivity() as MainActivity).toolbar.findViewById<TextView>(R.id.toolbar_title)
        if (!viewModel.isExpanded) {
            titleView.textSize = 18f
        }
        titleView.setTextAppearance(if (viewModel.isExpanded) R.style.SecondaryText else R.style.Title)
        (requireHostActivity() as MainActivity).toolbar.menu?.findItem(R.id.toggle)?.setIcon(iconRes)
    }

    /**
     * On success this leaves edit mode, refreshes the mode and toolbar, and hides the keyboard for
     * whichever view currently has focus. When both fields are empty, saveNote returns false, so
     * the note row is removed and the screen leaves instead of keeping an empty note.
     */
    fun saveAndExit() {
        val saveSuccess = saveNote()

        if (saveSuccess) {
            viewModel.isEditing = false
            updateViewMode()
            updateToolbar()

            val imm = requireContext().getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(
                requireActivity().window.currentFocus?.windowToken, 0
            )
        } else {
            AppServices.noteQueries.removeNote(viewModel.noteId)
            navigateBack()
        }
    }

    private fun requireNavigation() = requireHostActivity()

    /**
     * exitAction 0 pops the back stack or finishes the activity, 1 finishes and removes the task,
     * and 2 resets to the MigrationKey(5) fragment. Any other value leaves the screen where it is.
     */
    private fun navigateBack() {
        when (viewModel.exitAction) {
            0 -> (requireNavigation() as MainActivity).popBackStackOrFinish()
            1 -> requireActivity().finishAndRemoveTask()
            2 -> (requireNavigation() as MainActivity).resetToFragment(MigrationKey(5))
        }
    }

}
