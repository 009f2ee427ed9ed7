package app.backup

import backup.CloudBackupSource
import backup.RevertBackupSource
import backup.StorageBackupSource

/** One controller per place a backup is kept: the revert snapshot, the storage folder, Google Drive. */
object BackupControllers {
    @JvmField
    val Revert = BackupController(RevertBackupSource())

    @JvmField
    val Storage = BackupController(StorageBackupSource())

    @JvmField
    val Cloud = BackupController(CloudBackupSource())
}
