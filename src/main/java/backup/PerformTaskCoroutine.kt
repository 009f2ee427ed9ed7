package backup

import app.backup.BackupControllers
import app.origin.BackupOrigin
import app.util3.Success
import com.alrevex.privatenote.R

/**
 * Executes a single [BackupTask] by delegating to the appropriate backup controller.
 * Updates the loading title via the task controller, then calls the revert,
 * storage or cloud controller based on the task type.
 *
 * @param task the backup task to perform
 * @return the result of the final store call for revert and backup tasks, otherwise [Unit]
 */
internal suspend fun performTaskCoroutine(task: BackupTask): Any = when (task) {
    is BackupTask.StorageRestoreTask -> {
        BackupController.INSTANCE.setLoadingTitle(R.string.loading_revert_create)
        // first backup current state
        val preWriteResult = BackupControllers.Revert.write(BackupOrigin, null, silently = true)
        // The read runs only after the current state was written successfully. On any other result
        // the task ends without reading.
        if (preWriteResult is Success) {
            BackupController.INSTANCE.setLoadingTitle(R.string.loading_import)
            BackupControllers.Storage.read(BackupOrigin,task.id)
        }
        // The read result is discarded, so both restores always hand Unit back to the caller.
        Unit
    }
    is BackupTask.CloudRestoreTask -> {
        BackupController.INSTANCE.setLoadingTitle(R.string.loading_revert_create)
        // first backup current state
        val preWriteResult = BackupControllers.Revert.write(BackupOrigin, null, silently = true)
        if (preWriteResult is Success) {
            BackupController.INSTANCE.setLoadingTitle(R.string.loading_import)
            BackupControllers.Cloud.read(BackupOrigin,task.id)
        }
        Unit
    }
    is BackupTask.RevertTask -> {
        BackupController.INSTANCE.setLoadingTitle(R.string.loading_import)
        BackupControllers.Revert.read(BackupOrigin,"")
    }
    is BackupTask.StorageBackupTask -> {
        BackupController.INSTANCE.setLoadingTitle(R.string.loading_export)
        BackupControllers.Storage.write(BackupOrigin,task.uri, silently = false)
    }
    // CloudBackupTask is matched by equality rather than a type check, so it is a single object.
    BackupTask.CloudBackupTask.INSTANCE -> {
        BackupController.INSTANCE.setLoadingTitle(R.string.loading_export)
        BackupControllers.Cloud.write(BackupOrigin,null, silently = false)
    }
    else -> Unit
}
