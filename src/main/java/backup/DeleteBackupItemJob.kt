package backup

import app.backup.BackupControllers
import app.backup.BackupItem

suspend fun BackupItem.deleteBackupItem() {
    // Deletes through the fileBackups controller, keyed by the item's name.
    BackupControllers.fileBackups.delete(name)
}
