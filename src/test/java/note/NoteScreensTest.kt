/*
 * Drives the app's note screens under Robolectric. Each test seeds rows through
 * AppServices.noteQueries or labelQueries, starts MainActivity with launch, and reads the fragment
 * in the screen container through screen(). Loading, saving and navigation finish asynchronously,
 * so most checks go through waitFor, which steps the main looper until the condition holds or ten
 * seconds of wall time pass.
 */
package note

import testing.launch
import testing.screen
import testing.waitFor
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.MenuItemHolder
import app.dialog.NavDialog
import app.label.NoteFactory
import app.migration.MigrationKey
import app.search.SearchFragment
import com.alrevex.privatenote.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import storage.AppServices
import notes.Label as LabelRow
import notes.Note as NoteRow

@RunWith(RobolectricTestRunner::class)
class NoteScreensTest {
    private val notes get() = AppServices.noteQueries

    /**
     * Inserts with id 0 and returns the id the database assigned, read back through lastInsertId.
     * Date 1, reminder "false" (no reminder) and label -1 (no label) are fixed.
     */
    private fun addNote(title: String, content: String = "", favorite: Boolean = false): Int {
        notes.insertNote(NoteRow(0, 0, title, content, 1L, favorite, "false", -1))
        return AppServices.lastInsertQuery.lastInsertId.executeAsOne().toInt()
    }

    /**
     * Gives null rather than an exception when no row has the id, so waitFor conditions can be
     * checked before the row exists.
     */
    private fun note(id: Int) = notes.queryNotesWith(id, NoteFactory.INSTANCE).executeAsOneOrNull()




    @Test
    fun theListShowsTheNotesOfTheChosenFilterInTheChosenOrder() {
        // b is the only favourite and is inserted first. So insertion order b, a, c differs from
        // title order, and the favourites filter later keeps only b.
        val b = addNote("b", favorite = true)
        val a = addNote("a")
        val c = addNote("c")
        val list = launch().screen() as NoteListScreen
        // The adapter's selection holds the shown note ids in display order.
        fun shown() = (list.noteListView.adapter as NoteAdapter).selection.items as IntArray
        fun click(item: Int) = list.onMenuItemClick(list.bar.menu.findItem(item))

        waitFor { shown().size == 3 }
        click(R.id.action_sort_alphabetical)
        click(R.id.action_sort_asc)
        waitFor { shown().contentEquals(intArrayOf(a, b, c)) }
        // Matching ids do not prove the rows are bound, so this also waits for row 0 to show the
        // title a.
        waitFor { (list.noteListView.findViewHolderForAdapterPosition(0) as NoteViewHolder?)?.titleText?.text == "a" }
        click(R.id.action_sort_desc)
        waitFor { shown().contentEquals(intArrayOf(c, b, a)) }
        waitFor { list.bar.menu.findItem(R.id.action_sort_alphabetical)?.isChecked == true }
        assertTrue(list.bar.menu.findItem(R.id.action_sort_desc).isChecked)

        list.accept(MenuItemHolder(RoboMenuItem(R.id.nav_favorites)))
        waitFor { shown().contentEquals(intArrayOf(b)) }
    }

    @Test
    fun aSharedTextBecomesANoteAndItsEditIsSaved() {
        val activity = launch(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "milk"))
        val editor = activity.screen() as NoteEditorScreen
        val id = editor.viewModel.noteId
        val title = editor.requireView().findViewById<EditText>(R.id.title_txt)
        val content = editor.requireView().findViewById<EditText>(R.id.content_txt)
        assertEquals("milk", content.text.toString())

        title.setText("Shopping")
        editor.requireView().findViewById<android.view.View>(R.id.action_save).performClick()
        waitFor { note(id)?.title == "Shopping" }
        assertEquals("milk", note(id)!!.content)

        content.append(", eggs")
        // Back press stores the appended text without another save click.
        activity.onBackPressed()
        waitFor { note(id)?.content == "milk, eggs" }
    }

    @Test
    fun theFavouriteButtonFlipsTheStoredFlag() {
        val id = addNote("Plans")
        val activity = launch(Intent("action_notification").putExtra("action-note-id", id))
        val favorite = (activity.screen() as NoteEditorScreen).requireView().findViewById<android.view.View>(R.id.action_favorite)

        favorite.performClick()
        waitFor { note(id)!!.favorite }
        Thread.sleep(650) // the click debounce reads the wall clock
        favorite.performClick()
        waitFor { !note(id)!!.favorite }
    }

    @Test
    fun aNoteOpenedFromItsRowShowsItsLinks() {
        addNote("Contacts", "mail a@example.com or call 555-123-4567")
        val activity = launch()
        val list = activity.screen() as NoteListScreen
        fun row() = list.noteListView.findViewHolderForAdapterPosition(0) as NoteViewHolder?
        waitFor { row()?.titleText?.text == "Contacts" }
        // Clicking the row's layout replaces the list with the editor in the same activity.
        row()!!.noteLayout.performClick()
        waitFor { activity.screen() is NoteEditorScreen }
        val content = activity.screen().requireView().findViewById<EditText>(R.id.content_txt)
        // Links are found in the content: the address becomes a mailto URL and the dashed phone
        // number becomes a tel URL without dashes, so 555-123-4567 gives tel:5551234567.
        assertEquals(listOf("mailto:a@example.com", "tel:5551234567"), content.urls.map { it.url })
    }

    @Test
    fun theLabelSheetListsOnlyLabelsThatANoteHas() {
        AppServices.labelQueries.insertLabel(LabelRow(1, "Home", 7))
        AppServices.labelQueries.insertLabel(LabelRow(2, "Empty", 7))
        // Inserted directly because addNote always uses label -1. Rent carries label 1, so Home
        // has a note and Empty has none.
        notes.insertNote(NoteRow(0, 0, "Rent", "", 1L, false, "false", 1))
        val list = launch().screen() as NoteListScreen
        list.accept(MenuItemHolder(RoboMenuItem(R.id.nav_label)))
        // Label mode gives the toolbar a navigation icon. The ImageButton drawing it is found
        // among the toolbar's children and clicked to open the label sheet.
        waitFor { list.bar.navigationIcon != null }
        (0 until list.bar.childCount).map { list.bar.getChildAt(it) }
            .first { it is ImageButton && it.drawable == list.bar.navigationIcon }.performClick()
        // The label sheet opens as a NavDialog in the list's child fragment manager.
        waitFor { list.childFragmentManager.fragments.any { it is NavDialog && it.view != null } }
        val menu = (list.childFragmentManager.fragments.first { it is NavDialog } as NavDialog).navigationView.menu
        fun labels() = (0 until menu.size()).map { menu.getItem(it) }.filter { it.groupId == R.id.labels_group }.map { it.title }
        waitFor { labels().isNotEmpty() }
        // The labels group holds an All labels entry and Home, but not Empty, which no note uses.
        assertEquals(listOf("All labels", "Home"), labels())
    }

    @Test
    fun searchFindsTheNotesThatHoldTheQueryAndOpensOne() {
        val shopping = addNote("Shopping", "milk and eggs")
        addNote("Work", "report")
        val activity = launch()
        // showFragment with MigrationKey(6) brings up SearchFragment. Idling the main looper runs
        // that fragment change before screen() is read.
        activity.showFragment(MigrationKey(6))
        shadowOf(Looper.getMainLooper()).idle()
        val search = activity.screen() as SearchFragment
        val results = search.requireView().findViewById<RecyclerView>(R.id.list_view)
        val info = search.requireView().findViewById<TextView>(R.id.info_txt)
        waitFor { info.text == activity.getString(R.string.message_no_search_argument) }

        // Upper-case EGGS still matches "milk and eggs", so the match ignores case, and only
        // Shopping holds it.
        search.requireView().findViewById<EditText>(R.id.search_txt).setText("EGGS")
        waitFor { results.adapter!!.itemCount == 1 }

        search.onItemSelected(shopping)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.screen() is NoteEditorScreen)
        assertEquals(shopping, (activity.screen() as NoteEditorScreen).viewModel.noteId)
    }
}
