/*
 * Runs the note and label queries of AppServices on the test database. It covers saving and
 * updating a note, the filter and sort codes of the list query, label deletion, and a label query
 * watched as a flow. Labels are added through LabelSaveTransaction, which returns the new id, and
 * notes through insertNote followed by lastInsertId. Rows are read into the app.label Note and
 * Label types through the factory objects passed to each query.
 */
package storage

import app.flow.asFlow
import app.flow.flowWithContext
import app.label.Label
import app.label.LabelFactory
import app.label.LabelPairFactory
import app.label.LabelSaveTransaction
import app.label.Note
import app.label.NoteFactory
import app.label.ReminderPairFactory
import notes.Note as NoteRow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppServicesTest {
    private val notes get() = AppServices.noteQueries
    private val labels get() = AppServices.labelQueries

    /**
     * transactionWithResult returns the new label id untyped, hence the cast. The colour 0x123456
     * is read back unchanged.
     */
    private fun addLabel(name: String): Int =
        labels.transactionWithResult(false, LabelSaveTransaction(Label(0, name, 0x123456))) as Int

    private fun addNote(title: String, date: Long, favorite: Boolean, reminder: String, label: Int): Int {
        notes.insertNote(NoteRow(0, 0, title, "text of $title", date, favorite, reminder, label))
        return AppServices.lastInsertQuery.lastInsertId.executeAsOne().toInt()
    }

    /**
     * Returns note ids for a filter code, a filter value and a sort code; the next test pins down
     * what each code selects.
     */
    private fun ids(filter: Long, value: Long, sort: Long) = notes.getSortedAsc(filter, value, sort).executeAsList()

    @Test
    fun noteIsSavedUpdatedAndReadWithItsLabelAndReminder() {
        val work = addLabel("Work")
        val id = addNote("Title", 1000, false, "false", -1)

        notes.updateNote("New title", "New content", 2000, id)
        notes.setNoteFavorite(true, id)
        notes.moveNote(work, id)
        notes.updateReminder("0|5000|0", id)

        // The whole row is compared, so update, favourite, move and reminder each changed only
        // their own columns.
        assertEquals(Note(id, 0, "New title", "New content", 2000, true, "0|5000|0", work),
            notes.queryNotesWith(id, NoteFactory.INSTANCE).executeAsOne())
        assertEquals(Label(work, "Work", 0x123456), labels.selectLabelsByKey(work, LabelFactory.INSTANCE).executeAsOne())
        assertEquals(listOf(id to "0|5000|0"), notes.filterNotes(ReminderPairFactory.INSTANCE).executeAsList())
        assertEquals("New title", notes.getNoteTitle(id).executeAsOne())
        // A missing id gives null, not an exception.
        assertNull(notes.queryNotesWith(id + 1, NoteFactory.INSTANCE).executeAsOneOrNull())
    }

    @Test
    fun filterAndSortCodesSelectAndOrderNoteIds() {
        val work = addLabel("Work")
        val home = addLabel("Home")
        val cherry = addNote("cherry", 1, true, "false", work)
        val apple = addNote("apple", 3, false, "0|9|0", home)
        val banana = addNote("banana", 2, false, "false", -1)

        // Sort 0 keeps insertion order here, sort 1 orders by title and sort 2 by date (1, 2, 3).
        // getSortedDesc with sort 2 gives the reverse.
        assertEquals(listOf(cherry, apple, banana), ids(0, -1, 0))
        assertEquals(listOf(apple, banana, cherry), ids(0, -1, 1))
        assertEquals(listOf(cherry, banana, apple), ids(0, -1, 2))
        assertEquals(listOf(apple, banana, cherry), notes.getSortedDesc(0, -1, 2).executeAsList())
        // Filter 1 keeps the favourite and filter 2 the note with a reminder. Filter 3 keeps
        // labelled notes, with value -1 for any label or a label id for that one label. Filter 4
        // keeps none of these three notes.
        assertEquals(listOf(cherry), ids(1, -1, 0))
        assertEquals(listOf(apple), ids(2, -1, 0))
        assertEquals(listOf(cherry, apple), ids(3, -1, 0))
        assertEquals(listOf(apple), ids(3, home.toLong(), 0))
        assertEquals(emptyList<Int>(), ids(4, -1, 0))
        // checkExist finds a note under filter 3 and Work, here cherry.
        assertEquals(cherry, notes.checkExist(3, work.toLong()).executeAsOneOrNull())
        assertEquals(1L, notes.countFavorites(listOf(cherry, apple)).executeAsOne())
    }

    @Test
    fun deletingLabelsUnlabelsTheirNotes() {
        val work = addLabel("Work")
        val home = addLabel("Home")
        val note = addNote("n", 1, false, "false", work)
        addNote("m", 2, false, "false", home)

        // After this, Work's note falls back to label -1, Work leaves the label list, and Home
        // keeps its count of 1.
        labels.deleteLabels(listOf(work), listOf(work))

        assertEquals(-1, notes.queryNotesWith(note, NoteFactory.INSTANCE).executeAsOne().label)
        assertEquals(listOf(Label(home, "Home", 0x123456) to 1), labels.mapLabels(LabelPairFactory.INSTANCE).executeAsList())
        assertEquals(emptyList<Int>(), ids(3, work.toLong(), 0))
    }

    @Test
    fun labelCountsFlowAgainWhenANoteIsLabelled() = runBlocking {
        val work = addLabel("Work")
        val counts = labels.mapLabels(LabelPairFactory.INSTANCE).asFlow().flowWithContext()
            .onEach { if (it.single().second == 0) addNote("n", 1, false, "false", work) }
            .take(2).toList()
        assertEquals(listOf(0, 1), counts.map { it.single().second })
    }
}
