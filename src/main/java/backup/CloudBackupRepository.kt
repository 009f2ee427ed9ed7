/*
 * Keeps a StateFlow of Google Drive backup entries and rebuilds it on each refresh. refresh
 * republishes the current items with the flag set, then on the IO dispatcher runs collectBackups.
 * That method checks the sign-in state, publishes the cached entries, finds the backup folder and
 * lists its matching files. Each file gets cached or freshly downloaded metadata, and the result
 * is written back to the cache. Sign-in, service and access problems come back as state values
 * rather than thrown exceptions.
 */
package backup

import app.backup.BackupFile
import app.backup.BackupError
import app.backup.BackupRepository
import app.backup.ErrorType
import app.backup.BackupState
import app.backup.MetadataReader
import app.backup.NoService
import app.backup.NotSignedIn
import app.util4.getApplication
import app.login.GoogleAuthManager
import app.util3.Failure
import app.util3.Success
import app.util3.getOrNull
import app.util3.unsafe
import com.alrevex.privatenote.R
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * Google Drive backup repository implementation.
 *
 * Collects backups from Google Drive by:
 * 1. Loading cached backups for immediate display.
 * 2. Querying Drive for existing `PN-backup.txt` files in the backup folder.
 * 3. Reusing cached metadata when file IDs match, or fetching fresh metadata.
 * 4. Updating the cache with fresh data.
 */
class CloudBackupRepository : BackupRepository<BackupFile.Cloud> {

    private val backupsState = MutableStateFlow<BackupState<BackupFile.Cloud>>(BackupState.Loaded(true, emptyList()))
    override val backups: StateFlow<BackupState<BackupFile.Cloud>> = backupsState

    override suspend fun refresh() {
        // Republishes the existing items with the flag set to true, so the list shown so far stays
        // visible while the new result is built.
        backupsState.value = BackupState.Loaded(true,backupsState.value.items)
        backupsState.value = withContext(Dispatchers.IO) {
            collectBackups()
        }
    }

    private suspend fun collectBackups(): BackupState<BackupFile.Cloud> {
        return try {
            val authResult = GoogleAuthManager.authState.value
            when (authResult) {
                is Success -> {
                    // A successful auth result that carries no service object is reported as a
                    // NoService state instead of failing.
                    val service = authResult.value ?: return BackupState.Loading(NoService)

                    // Load cached data first for immediate display
                    val cachedBackups = withContext(Dispatchers.IO) {
                        cloudCacheGetCached()
                    }
                    // This interim value is overwritten when refresh assigns the returned state,
                    // so observers briefly see the cached list.
                    backupsState.value = BackupState.Loaded(true,cachedBackups)

                    // Fetch the folder and its file list
                    val directory = withContext(Dispatchers.IO) {
                        cloudDirectoryLookup(service)
                    }

                    // The query asks only for id and size, so everything else about each backup
                    // comes from the cache or from downloading the file.
                    val remoteFiles = service.files().list()
                        .setQ("name = 'PN-backup.txt' and '${directory.id}' in parents")
                        .setSpaces("drive")
                        .setFields("files(id, size)")
                        .execute()
                        .files

                    val freshBackups = remoteFiles.map { file ->
                        val cached = cachedBackups.find { it.id == file.id }
                        // A cached entry is reused only when its metadata is present, so entries
                        // whose earlier read failed are fetched again.
                        if (cached?.data != null) {
                            cached
                        } else {
                            try {
                                val reader = service.files().get(file.id)
                                val content = reader.executeMedia().content
                                val streamReader = InputStreamReader(content)
                                val metadata = unsafe(Dispatchers.IO) { MetadataReader(streamReader).read() }
                                val data = metadata.getOrNull()
                                data?.size = file.getSize()

                                BackupFile.Cloud(file.id, data)
                            } catch (_: Exception) {
                                // A failed download becomes an entry with null data rather than
                                // failing the whole refresh.
                                BackupFile.Cloud(file.id, null)
                            }
                        }
                    }

                    // Update the cache
                    withContext(Dispatchers.IO) {
                        cloudCacheUpdate(freshBackups)
                    }
                    BackupState.Loaded(false,freshBackups)
                }
                is Failure -> BackupState.Loading(NotSignedIn)
            }
        } catch (e: Exception) {
            // Failures in the folder lookup, the listing or the cache update end here and become
            // an error state, with "Error" used when the exception has no message.
            BackupState.Loading(BackupError(e.message?: "Error",getApplication().getString(R.string.error_accessing_file),
                ErrorType.Error))
        }
    }
}
