/*
 * Re-runs the sorted-id query for a new label, sort flavor, direction and group. Each result goes
 * into the given NoteList's state ids, leaving its selection unchanged.
 */
package note

import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import storage.AppServices
import app.label.SortedNoteIdsFlow

internal suspend fun updateSortPrefJob(
    noteList: NoteList,
    selectedLabel: Int,
    sortFlavor: Int,
    isAscending: Boolean,
    sortGroup: Int,
) {
    // Both queries take the same three arguments, widened to Long, so only the sort direction
    // differs.
    val query = if (isAscending) {
        AppServices.noteQueries.getSortedAsc(sortFlavor.toLong(), selectedLabel.toLong(), sortGroup.toLong())
    } else {
        AppServices.noteQueries.getSortedDesc(sortFlavor.toLong(), selectedLabel.toLong(), sortGroup.toLong())
    }

    SortedNoteIdsFlow(query.asFlow().mapToList()).collect {
        noteList.state.value = noteList.currentState().copy(ids = it)
    }
}
