/*
 * Keeps a list of note ids and publishes them as state. On construction, it launches a job that
 * runs an ascending or descending sorted-id query and writes each result into the state's ids. The
 * separate IntList `ids` is copied into the state's selection only when publish is called.
 */
package note

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import storage.AppServices
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.label.SortedNoteIdsFlow
import selection.IdSelection
import selection.IntList

internal class NoteList(
    val scope: CoroutineScope,
    selectedLabel: Int,
    sortFlavor: Int,
    isAscending: Boolean,
    sortGroup: Int,
) {
    @JvmField val ids = IntList()

    val state = MutableStateFlow<NoteListState?>(null)

    /**
     * The job starts as soon as the object is built. Each result replaces only the ids field, so
     * any published selection survives a re-sort.
     */
    var job = scope.launch {
        val query = if (isAscending) {
            AppServices.noteQueries.getSortedAsc(sortFlavor.toLong(), selectedLabel.toLong(), sortGroup.toLong())
        } else {
            AppServices.noteQueries.getSortedDesc(sortFlavor.toLong(), selectedLabel.toLong(), sortGroup.toLong())
        }

        SortedNoteIdsFlow(query.asFlow().mapToList()).collect {
            // On the first emission the state is still null, so currentState supplies an empty
            // state to copy from.
            state.value = currentState().copy(ids = it)
        }
    }

    fun currentIds(): IntArray {
        // Before the first query result arrives, this returns an empty array rather than null.
        return state.value?.ids ?: intArrayOf()
    }

    fun currentState(): NoteListState {
        return state.value ?: NoteListState(
            intArrayOf(),
            IdSelection(
                ids = intArrayOf(),
                size = 0,
            ),
        )
    }

    fun clear() {
        ids.clear()
        // Without publish, the state's selection would keep showing the ids that were just
        // cleared.
        publish()
    }

    fun hasIds(): Boolean {
        return ids.isNotEmpty()
    }

    /**
     * The selection is a snapshot, so later edits to ids stay invisible until the next publish.
     */
    fun publish() {
        // The selection gets a copy of the whole backing array together with the used size.
        state.value = currentState().copy(
            selection = IdSelection(
                ids = ids.elements.copyOf(),
                size = ids.size,
            ),
        )
    }

    fun toIntArray(): IntArray {
        return ids.toIntArray()
    }
}
