package app.backup

import app.login.GoogleAuthManager

class CloudCollectionTask(private val backupCollection: BackupCollection<BackupFile.Cloud>) {
  suspend fun run() {
    // Reloads the cloud list on every auth state emission; this suspends for as long as the flow
    // runs.
    GoogleAuthManager.authState.collect {
      backupCollection.loader.load()
    }
  }
}
