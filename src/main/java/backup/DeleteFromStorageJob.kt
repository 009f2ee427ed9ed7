package backup

import app.backup.BackupControllers
import app.backup.BackupFile

suspend fun BackupFile.deleteFromStorage() {
    // Deletes through the Storage controller, keyed by the file's id.
    BackupControllers.Storage.delete(id)
}
