package app.backup

import theme2.FileAccess

class StorageCollectionTask(private val backupCollection: BackupCollection<BackupFile.Storage>) {
  suspend fun run() {
    // Reloads the storage list on every access emission; this suspends for as long as the flow
    // runs.
    FileAccess.accessGranted.collect {
      backupCollection.loader.load()
    }
  }
}
