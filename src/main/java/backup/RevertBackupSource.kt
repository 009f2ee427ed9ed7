package backup

import app.backup.BackupFileEditor
import app.backup.BackupSource
import app.backup.BackupTypes
import app.common.Result
import app.util3.Success
import app.common.getOrThrow
import app.common.unsafe
import app.context.getApplication
import app.progress.ProgressListener
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import kotlinx.coroutines.Dispatchers

/**
 * Keeps a single revert backup in the app's private files directory; every name maps to the same
 * "PN-revert.txt".
 */
class RevertBackupSource : BackupSource<BackupTypes.Item> {
    override suspend fun restoreBackup(progressListener: ProgressListener, name: String): Result<Unit> = unsafe(Dispatchers.IO) {
        val input = getApplication().openFileInput("PN-revert.txt")
        val reader = BufferedReader(InputStreamReader(input))
        val editor = BackupFileEditor(progressListener)
        // getOrThrow raises a failed read as an exception instead of returning it as a value.
        editor.read(reader).getOrThrow()
    }

    override suspend fun createBackup(progressListener: ProgressListener, name: String): Result<Unit> = unsafe(Dispatchers.IO) {
        // Mode 0 is MODE_PRIVATE, so each new backup overwrites the previous file instead of
        // appending.
        val output = getApplication().openFileOutput("PN-revert.txt", 0)
        val writer = BufferedWriter(OutputStreamWriter(output))
        val editor = BackupFileEditor(progressListener)
        editor.write(writer).getOrThrow()
    }

    override suspend fun delete(name: String): Result<Unit> {
        return Success(Unit)
    }
}
