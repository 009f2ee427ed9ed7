/*
 * Resets the local, cloud and restoration loaders, waits 300 ms, then clears the refresh indicator
 * on the main thread.
 */
package backup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun BackupScreen.refreshLayout() {
    getViewModel().localItems.loader.reset()
    getViewModel().cloudItems.loader.reset()
    getViewModel().restorationItems.loader.reset()
    delay(300L)

    withContext(Dispatchers.Main) {
        main.isRefreshing = false
    }
}
