package backup

import app.backup.BackupStores
import app.origin.BackupOrigin
import app.util3.Success
import com.alrevex.privatenote.R

/**
 * Executes a single [BackupTask] by delegating to the appropriate backup store.
 * Updates the loading title via the controller, then interacts with the
 * store/event flows based on the task type.
 *
 * @param task the backup task to perform
 * @return the result of the final store call for list, upload and cancel tasks, otherwise [Unit]
 */
internal suspend fun performTaskCoroutine(task: BackupTask): Any = when (task) {
    is BackupTask.RestoreTask -> {
        BackupController.instance.setLoadingTitle(R.string.loading_revert_create)
        // first backup current state
        val preWriteResult = BackupStores.store.write(BackupOrigin, null, unsafe = true)
        // The read runs only after the current state was written successfully. On any other result
        // the task ends without reading.
        if (preWriteResult is Success) {
            BackupController.instance.setLoadingTitle(R.string.loading_import)
            BackupStores.events.read(BackupOrigin,task.taskId)
        }
        // The read result is discarded, so restore and delete always hand Unit back to the caller.
        Unit
    }
    is BackupTask.DeleteTask -> {
        BackupController.instance.setLoadingTitle(R.string.loading_revert_create)
        // first backup current state
        val preWriteResult = BackupStores.store.write(BackupOrigin, null, unsafe = true)
        if (preWriteResult is Success) {
            BackupController.instance.setLoadingTitle(R.string.loading_import)
            BackupStores.files.read(BackupOrigin,task.taskId)
        }
        Unit
    }
    is BackupTask.ListTask -> {
        BackupController.instance.setLoadingTitle(R.string.loading_import)
        BackupStores.store.read(BackupOrigin,"")
    }
    is BackupTask.UploadTask -> {
        BackupController.instance.setLoadingTitle(R.string.loading_export)
        BackupStores.events.write(BackupOrigin,task.payload, unsafe = false)
    }
    // CancelTask is matched by equality rather than a type check, so it is a single object.
    BackupTask.CancelTask.INSTANCE -> {
        BackupController.instance.setLoadingTitle(R.string.loading_export)
        BackupStores.files.write(BackupOrigin,null, unsafe = false)
    }
    else -> Unit
}

private val BackupTask.RestoreTask.taskId get() = id

private val BackupTask.DeleteTask.taskId get() = id
