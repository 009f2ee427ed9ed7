package backup

import app.backup.BackupControllers
import app.backup.BackupFile

suspend fun BackupFile.deleteFromCloud() {
    // Deletes through the Cloud controller, keyed by the file's id.
    BackupControllers.Cloud.delete(id)
}

suspend fun deleteBackupFile(file: BackupFile) = if (file is BackupFile.Cloud) file.deleteFromCloud() else file.deleteFromStorage()
