/*
 * Reloads the storage backup collection on each FileAccess.accessGranted emission. run suspends
 * for as long as that flow is collected, and the secondary constructor ignores its completion
 * argument.
 */
package app.backup

import theme2.FileAccess
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class StorageCollectionTask(private val backupCollection: BackupCollection<BackupFile.Storage>) : suspend (CoroutineScope) -> Unit {
  constructor(backupCollection: BackupCollection<BackupFile.Storage>, completion: Continuation<*>?) : this(backupCollection)

  override suspend fun invoke(scope: CoroutineScope) = run()

  suspend fun run() {
    FileAccess.accessGranted.collect {
      backupCollection.loader.load()
    }
  }
}
