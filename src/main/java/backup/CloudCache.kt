package backup

import app.backup.BackupFile
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// The bodies of these functions are the coroutine classes beside this file.

@Suppress("UNCHECKED_CAST")
private suspend fun <T> run(body: Any): T = withContext(Dispatchers.IO, body as suspend CoroutineScope.() -> T)

// One lookup at a time: lookups that overlap would each create the folder.
private val directoryLock = Mutex()

internal suspend fun cloudDirectoryLookup(drive: Drive): File = directoryLock.withLock { run(CloudDirectoryLookup(drive, null)) }

internal suspend fun cloudCacheGetCached(): List<BackupFile.Cloud> = run(CloudCacheGetCached(null))

internal suspend fun cloudCacheUpdate(list: List<BackupFile.Cloud>): Unit = run(CloudCacheUpdate(list, null))

internal suspend fun cloudCacheAddFile(backup: BackupFile.Cloud): Unit = run(CloudCacheWriter(backup, null))
