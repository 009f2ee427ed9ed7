package backup

import app.backup.BackupControllers
import app.backup.BackupItem

suspend fun BackupItem.itemAction() {
    // Deletes through dropboxBackups, not fileBackups, keyed by the item's name.
    BackupControllers.dropboxBackups.delete(name)
}

suspend fun ItemActionJob(file: BackupItem) = if (file is app.backup.BackupFile.Cloud) file.itemAction() else file.deleteBackupItem()
