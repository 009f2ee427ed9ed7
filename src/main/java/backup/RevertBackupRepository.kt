/*
 * Exposes at most one revert backup, the app-private file PN-revert.txt, as a StateFlow. refresh
 * reads the file's metadata and publishes a Loaded state.
 */
package backup

import app.backup.BackupData
import app.backup.BackupFile
import app.backup.BackupRepository
import app.backup.BackupState
import app.backup.MetadataReader
import app.util3.Success
import app.util3.getOrNull
import app.util3.unsafe
import app.util4.getApplication
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RevertBackupRepository : BackupRepository<BackupFile.Revert> {
    /**
     * Starts as Loaded with the flag true and no backups until the first refresh.
     */
    private val mutableState = MutableStateFlow<BackupState<BackupFile.Revert>>(BackupState.Loaded(true, emptyList()))
    override val backups: StateFlow<BackupState<BackupFile.Revert>> = mutableState

    /**
     * Parses on the IO dispatcher; on success the size is overwritten with the file's length, and
     * on failure null is returned.
     */
    suspend fun extractMetadata(file: File): BackupData? {
        val reader = InputStreamReader(FileInputStream(file))
        val result = unsafe(Dispatchers.IO) {
            MetadataReader(reader).read()
        }
        if (result is Success) {
            result.value.size = file.length()
        }
        return result.getOrNull()
    }

    override suspend fun refresh() {
        val backup = File(getApplication().filesDir, "PN-revert.txt")
        // A missing file makes FileInputStream throw before parsing, which reaches the catch and
        // gives an empty list. A parse failure instead gives one entry with null metadata.
        mutableState.value = try {
            val metadata = extractMetadata(backup)
            BackupState.Loaded(false, listOf(BackupFile.Revert("", metadata)))
        } catch (e: Exception) {
            BackupState.Loaded(false, listOf())
        }
    }
}
