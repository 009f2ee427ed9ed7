package backup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun BackupScreen.refreshLayout() {
    viewModel.localItems.loader.reset()
    viewModel.cloudItems.loader.reset()
    viewModel.restorationItems.loader.reset()
    // Waits 300 ms after resetting all three loaders, then clears the refresh indicator on the
    // main thread.
    delay(300L)

    withContext(Dispatchers.Main) {
        mainLayout.isRefreshing = false
    }
}
