package note

import com.alrevex.privatenote.R
import storage.AppServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshUiJob(screen: NoteListScreen) {
    val data = screen.viewModel.sortState.toIntArray()

    val favNumIdCount = AppServices.noteQueries.countFavorites(data.toList())
        .executeAsOne()
        .toInt()

    // Menu icons must be changed on the main thread.
    withContext(Dispatchers.Main) {
        // An empty list also matches here, since zero favorites equals zero ids.
        if (favNumIdCount == data.size) {
            screen.bar.menu?.findItem(R.id.action_favorite)
                ?.setIcon(R.drawable.ic_favorite_border_secondary)
        } else {
            screen.bar.menu?.findItem(R.id.action_favorite)
                ?.setIcon(R.drawable.ic_favorite_secondary)
        }
    }
}
