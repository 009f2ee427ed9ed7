/*
 * Runs backup delete, restore and create on the IO dispatcher. It signals on eventsView when a
 * delete or create succeeds. Restore and create also report the outcome to the user and close the
 * listener before returning the result.
 */
package app.backup

import app.util3.Failure
import app.util3.Result
import app.util3.Success
import app.util3.showAndHandleException
import app.util3.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext
import app.progress.ProgressListener

class BackupController<File : BackupFile>(private val store: BackupSource<File>) {
  /**
   * With no replay and one buffer slot that drops the newest value, tryEmit never suspends. A
   * signal sent while another is still buffered is lost, so bursts collapse into one reload.
   */
  private val events = MutableSharedFlow<Unit>(
    replay = 0,
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_LATEST)

  val eventsView: SharedFlow<Unit>
    get() = events

  suspend fun delete(name: String) {
    withContext(Dispatchers.IO) {
      val result = store.deleteBackup(name)
      if (result is Success) events.tryEmit(Unit)
    }
  }

  /**
   * Unlike write, a successful restore emits no event.
   */
  suspend fun read(listener: ProgressListener, name: String): Result<Unit> {
    return withContext(Dispatchers.IO) {
      val result = store.restoreBackup(listener, name)

      if (result is Success) {
        toast("Restoration done")
      } else if (result is Failure) {
        showAndHandleException(result.exception)
      }

      listener.close()
      return@withContext result
    }
  }

  suspend fun write(listener: ProgressListener, name: String?, silently: Boolean = false): Result<*> {
    return withContext(Dispatchers.IO) {
      val result = store.createBackup(listener, name)

      if (result is Success) {
        events.tryEmit(Unit)
        if (!silently)
          toast("Backup done")
      } else if (result is Failure) {
        showAndHandleException(result.exception)
      }

      listener.close()
      return@withContext result
    }
  }
}
