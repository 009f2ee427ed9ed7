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

    @JvmField
    val fileBackups = Storage

    @JvmField
    val dropboxBackups = Cloud
}

/** The same controllers under the names the Backup screen's tasks use. */
object BackupStores {
    @JvmField
    val store = BackupControllers.Revert

    @JvmField
    val events = BackupControllers.Storage

    @JvmField
    val files = BackupControllers.Cloud
}
