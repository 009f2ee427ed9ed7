/*
 * Keeps the revert backup as a single app-private file, PN-revert.txt. createBackup writes the
 * current data into it through BackupFileEditor, and restoreBackup reads it back the same way.
 * Both run on Dispatchers.IO inside unsafe and report progress through the given listener.
 */
package backup

import android.content.Context
import app.backup.BackupFileEditor
import app.backup.BackupSource
import app.backup.BackupFile
import app.util3.Result
import app.util3.Success
import app.util3.getOrThrow
import app.util3.unsafe
import app.util4.getApplication
import app.progress.ProgressListener
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import kotlinx.coroutines.Dispatchers

class RevertBackupSource : BackupSource<BackupFile.Revert> {
    /**
     * The name argument is not used; restore always reads PN-revert.txt.
     */
    override suspend fun restoreBackup(progressListener: ProgressListener, name: String): Result<Unit> = unsafe(Dispatchers.IO) {
        val input = getApplication().openFileInput("PN-revert.txt")
        val reader = BufferedReader(InputStreamReader(input))
        val editor = BackupFileEditor(progressListener)
        // getOrThrow rethrows an editor Failure from inside the unsafe block.
        editor.read(reader).getOrThrow()
    }

    override suspend fun createBackup(progressListener: ProgressListener, name: String?) = unsafe(Dispatchers.IO) {
        // MODE_PRIVATE makes each new backup overwrite the previous file instead of appending.
        val output = getApplication().openFileOutput("PN-revert.txt", Context.MODE_PRIVATE)
        val writer = BufferedWriter(OutputStreamWriter(output))
        val editor = BackupFileEditor(progressListener)
        editor.write(writer).getOrThrow()
    }

    /**
     * Reports success without touching the file, so the revert backup stays available.
     */
    override suspend fun deleteBackup(name: String): Result<Unit> {
        return Success(Unit)
    }
}
