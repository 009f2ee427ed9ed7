/*
 * Checks the sort state behind the note list: ids load from AppServices, and a reload through
 * updateSortPrefJob reorders them, keeps the selection and filters by its flavor argument. waitFor
 * idles the main looper in 20 ms steps and throws "timed out" after 10 s.
 */
package note

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.AppServices
import java.time.Duration
import notes.Note as NoteRow

@RunWith(RobolectricTestRunner::class)
class NoteListTest {
    private fun addNote(title: String, favorite: Boolean = false): Int {
        // The row is inserted with id 0 and the given favourite flag; the id actually assigned is
        // read from lastInsertId.
        AppServices.noteQueries.insertNote(NoteRow(0, 0, title, "", 1L, favorite, "false", -1))
        return AppServices.lastInsertQuery.lastInsertId.executeAsOne().toInt()
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.nanoTime() + 10_000_000_000
        while (!condition()) {
            check(System.nanoTime() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    @Test
    fun theListHoldsTheNotesOfItsFilterInItsSortOrderAndKeepsTheSelection() {
        // b is the only favourite; the last reload passes 1 where the first passed 0 and leaves
        // just b.
        val b = addNote("b", favorite = true)
        val a = addNote("a")
        val c = addNote("c")
        val list = NoteListPreferences(SavedStateHandle()).sortState
        waitFor { list.currentIds().size == 3 }

        // as NoteListScreen.reload: all notes (flavor 0), by title (group 1), ascending
        list.ids.add(c)
        list.publish()
        // The running job is cancelled before a new one replaces it, so only one reload writes the
        // state.
        list.job.cancel()
        list.job = list.scope.launch { updateSortPrefJob(list, -1, 0, true, 1) }
        // Sorted by title ascending, the order is a, b, c, whatever the insert order was.
        waitFor { list.currentIds().contentEquals(intArrayOf(a, b, c)) }
        assertEquals(setOf(c), list.currentState().selection)

        list.job.cancel()
        list.job = list.scope.launch { updateSortPrefJob(list, -1, 1, false, 1) }
        waitFor { list.currentIds().contentEquals(intArrayOf(b)) }
    }
}
