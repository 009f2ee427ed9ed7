/*
 * Robolectric tests that drive the label screen, and the note editor's label chooser, through
 * their views, then check the database directly through AppServices. Helpers wait for child
 * dialogs and recycler rows to appear, and each click idles the main looper so queued work runs
 * before the next step.
 */
package app.labels

import testing.launch
import testing.screen
import testing.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ColorDialog
import app.dialog.LabelChooseDialog
import app.dialog.LabelEditDialog
import app.label.Label
import app.label.LabelFactory
import app.label.LabelPairFactory
import app.label.LabelSaveTransaction
import app.label.NoteFactory
import app.migration.MigrationKey
import com.alrevex.privatenote.R
import note.NoteEditorScreen
import notes.Note as NoteRow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.AppServices

@RunWith(RobolectricTestRunner::class)
class LabelScreenTest {
    /**
     * A getter, so each use goes through AppServices and its current connection.
     */
    private val labels get() = AppServices.labelQueries

    private fun label(id: Int) = labels.selectLabelsByKey(id, LabelFactory.INSTANCE).executeAsOneOrNull()




    /**
     * Dialogs attach after the click, so this waits for a child of type T that has a view, then
     * returns the first child of that type.
     */
    private inline fun <reified T : Fragment> Fragment.child(): T {
        waitFor { childFragmentManager.fragments.any { it is T && it.view != null } }
        return childFragmentManager.fragments.first { it is T } as T
    }

    private fun Fragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun RecyclerView.clickRow(position: Int) {
        // Rows exist only after layout, so this waits until a holder is bound at this position.
        waitFor { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun LabelEditDialog.pickColor(color: Int) {
        // The colour picker is a child of the edit dialog, so it is looked up there.
        val colors = child<ColorDialog>()
        colors.setColor(color)
        colors.click(R.id.positive_button)
    }

    @Test
    fun aLabelIsCreatedWithItsColourThenRenamedAndRecoloured() {
        val activity = launch()
        // Idles after showing so that the fragment is attached before screen() reads it.
        activity.showFragment(MigrationKey(4))
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.screen() as LabelScreen

        screen.click(R.id.button_floating)
        val create = screen.child<LabelEditDialog>()
        // 0xFF112233 is a Long literal; toInt keeps its 32 bits, which gives a negative Int
        // colour.
        create.pickColor(0xFF112233.toInt())
        create.getNameText().setText("Work")
        create.click(R.id.positive_button)
        fun stored() = labels.mapLabels(LabelPairFactory.INSTANCE).executeAsList()
        // Polls instead of asserting at once, since the write can finish after the click returns.
        waitFor { stored().isNotEmpty() }
        val id = stored().single().first.id
        assertEquals(Label(id, "Work", 0xFF112233.toInt()), label(id))

        screen.requireView().findViewById<RecyclerView>(R.id.label_list).clickRow(0)
        // last() picks the dialog opened by the row click rather than the earlier create dialog.
        val edit = screen.childFragmentManager.fragments.filterIsInstance<LabelEditDialog>().last()
        waitFor { edit.getNameText().text.toString() == "Work" }
        edit.getNameText().setText("Home")
        // Opens a fresh colour picker from the edit dialog before choosing the second colour.
        edit.click(R.id.color_img)
        edit.pickColor(0xFF445566.toInt())
        edit.click(R.id.positive_button)
        waitFor { label(id) == Label(id, "Home", 0xFF445566.toInt()) }
    }

    @Test
    fun theLabelChosenInTheEditorIsStoredOnTheNote() {
        // The transaction's result is the new label's id.
        val work = labels.transactionWithResult(false, LabelSaveTransaction(Label(0, "Work", 0x123456))) as Int
        // Inserts a note row directly, then reads its generated id from lastInsertId.
        AppServices.noteQueries.insertNote(NoteRow(0, 0, "Plans", "", 1L, false, "false", -1))
        val id = AppServices.lastInsertQuery.lastInsertId.executeAsOne().toInt()
        // Launching with this action and extra opens the editor on that note.
        val editor = launch(Intent("action_notification").putExtra("action-note-id", id)).screen() as NoteEditorScreen

        editor.click(R.id.action_label)
        val chooser = editor.child<LabelChooseDialog>()
        val list = chooser.requireView().findViewById<RecyclerView>(R.id.label_list)
        // Two rows are expected: the None row at position 0 and the one stored label.
        waitFor { list.adapter!!.itemCount == 2 }
        // a row first bound to None, then to a label, shows that label's count
        val adapter = list.adapter as app.dialog.LabelAdapter
        // Binds by hand so the same holder is reused, which a short test would not otherwise
        // force.
        val holder = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(holder, 0)
        adapter.bindViewHolder(holder, 1)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.count_txt).visibility)
        // Row 1 is the stored label, so choosing it should store that label's id on the note.
        list.clickRow(1)
        waitFor { AppServices.noteQueries.queryNotesWith(id, NoteFactory.INSTANCE).executeAsOne().label == work }
    }
}
