/*
 * Counts how many of the sortState ids are favorites, then switches the favorite action's icon on
 * the main thread.
 */
package note

import com.alrevex.privatenote.R
import storage.AppServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshUiJob(screen: NoteListScreen) {
    val selectedIds = screen.viewModel.sortState.toIntArray()

    val favoriteCount = AppServices.noteQueries.countFavorites(selectedIds.toList())
        .executeAsOne()
        .toInt()

    // Menu and icon changes touch views, so they run on the main thread.
    withContext(Dispatchers.Main) {
        // For example, 3 favorites out of 3 ids shows the border icon, while 2 out of 3 shows the
        // filled one.
        if (favoriteCount == selectedIds.size) {
            screen.bar.menu?.findItem(R.id.action_favorite)
                ?.setIcon(R.drawable.ic_favorite_border_secondary)
        } else {
            screen.bar.menu?.findItem(R.id.action_favorite)
                ?.setIcon(R.drawable.ic_favorite_secondary)
        }
    }
}
