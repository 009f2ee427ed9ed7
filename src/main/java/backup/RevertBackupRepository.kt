package backup

import app.backup.BackupData
import app.backup.BackupListState
import app.backup.BackupRepository
import app.backup.BackupTypes
import app.backup.MetadataReader
import app.util3.Success
import app.common.getOrNull
import app.common.unsafe
import app.context.getApplication
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RevertBackupRepository : BackupRepository<BackupTypes.Item> {
    private val mutableState = MutableStateFlow(BackupListState<BackupTypes.Item>(true, emptyList()))
    override val state: StateFlow<BackupListState<BackupTypes.Item>> = mutableState

    /**
     * Returns null when the metadata cannot be read; on success the size is taken from the file
     * length.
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
        // A missing file makes FileInputStream throw before the read, giving an empty list;
        // unreadable metadata still lists one item with null metadata.
        mutableState.value = try {
            val metadata = extractMetadata(backup)
            // The name is empty because RevertBackupSource ignores names and always uses the one
            // revert file.
            BackupListState(false, listOf(BackupTypes.Item("", metadata)))
        } catch (e: Exception) {
            BackupListState(false, listOf())
        }
    }
}
