/*
 * Reloads the cloud backup collection on each GoogleAuthManager.authState emission. run suspends
 * for as long as that flow is collected, and the secondary constructor ignores its completion
 * argument.
 */
package app.backup

import app.login.GoogleAuthManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class CloudCollectionTask(private val backupCollection: BackupCollection<BackupFile.Cloud>) : suspend (CoroutineScope) -> Unit {
  constructor(backupCollection: BackupCollection<BackupFile.Cloud>, completion: Continuation<*>?) : this(backupCollection)

  override suspend fun invoke(scope: CoroutineScope) = run()

  suspend fun run() {
    GoogleAuthManager.authState.collect {
      backupCollection.loader.load()
    }
  }
}
