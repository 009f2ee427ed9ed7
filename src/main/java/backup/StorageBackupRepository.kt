/*
 * Publishes the backup files found in the storage backup directory through a state flow and
 * rebuilds that list on each refresh. refresh runs on the IO dispatcher. It first republishes the
 * current items marked as in progress, then publishes either the found files with their metadata
 * or a failure state.
 */
package backup

import androidx.documentfile.provider.DocumentFile
import app.backup.BackupData
import app.backup.BackupError
import app.backup.BackupFile
import app.backup.BackupRepository
import app.backup.BackupState
import app.backup.LoadFailure
import app.backup.MetadataReader
import app.backup.ErrorType
import app.util3.Success
import app.util3.getOrNull
import app.util3.unsafe
import app.util4.app
import com.alrevex.privatenote.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import theme2.FileAccess
import java.io.InputStreamReader

internal class StorageBackupRepository : BackupRepository<BackupFile.Storage> {
    /**
     * Starts as Loaded with true and no items, the same shape refresh publishes while it works.
     */
    private val state = MutableStateFlow<BackupState<BackupFile.Storage>>(BackupState.Loaded(true, emptyList()))

    override val backups: StateFlow<BackupState<BackupFile.Storage>> = state

    override suspend fun refresh() {
        withContext(Dispatchers.IO) {
            val oldData = state.value.items
            // Keeps the old items visible while the directory is read; only the flag changes.
            state.value = BackupState.Loaded(true, oldData)

            state.value = try {
                val directory = FileAccess.backupDirectory()

                if (directory == null) {
                    // A missing directory yields a Loading state carrying NoDirectory rather than
                    // an empty list.
                    BackupState.Loading(LoadFailure.NoDirectory)
                } else {
                    BackupState.Loaded(false, directory.listFiles()
                        .filter { it.name!!.contains("PN-backup") }
                        .map { BackupFile.Storage(it.uri.toString(), readFileContent(it)) })
                }
            } catch (e: Exception) {
                // Any exception from listing or reading files replaces the whole list with an
                // error state, and the message falls back to "Error".
                BackupState.Loading(
                    BackupError(
                        e.message ?: "Error",
                        app.getString(R.string.error_accessing_file), ErrorType.Error
                    )
                )
            }
        }
    }

    private suspend fun readFileContent(file: DocumentFile): BackupData? {
        val fileContent = InputStreamReader(app.contentResolver.openInputStream(file.uri)!!)

        val result = unsafe(Dispatchers.IO) { MetadataReader(fileContent).read() }
        if (result is Success) {
            // Only successfully read data gets the file's last-modified time as its date; a failed
            // read gives null.
            result.value.dateInMillis = file.lastModified()
        }

        return result.getOrNull()
    }
}
