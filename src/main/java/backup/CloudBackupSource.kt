/*
 * Keeps note backups as plain-text files on Google Drive. createBackup has BackupFileEditor write
 * the notes into memory, uploads the text under the folder returned by cloudDirectoryLookup, then
 * records the new file with cloudCacheAddFile. restoreBackup streams a Drive file, looked up by
 * id, back through the editor, and deleteBackup removes a file by id. Each public method runs on
 * Dispatchers.IO inside unsafe and returns a Result.
 */
package backup

import app.backup.BackupData
import app.backup.BackupFile
import app.backup.BackupFileEditor
import app.backup.BackupSource
import app.progress.ProgressListener
import app.util3.Result
import app.util3.getOrThrow
import app.util3.unsafe
import app.util4.app
import backup.CloudBackupHelper.requiredDriveService
import com.google.api.client.http.ByteArrayContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.alrevex.privatenote.R
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.Collections.singletonList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CloudBackupSource : BackupSource<BackupFile.Cloud> {
    private suspend fun getFileBlueprint(drive: Drive, data: BackupData): File {
        // Packs the backup's fields and the device model into one '|'-separated string, stored as
        // the Drive file's description.
        val description = "${data.version}|${data.dateInMillis}|${android.os.Build.MODEL}|${data.nbNotes}|${data.witness}"
        val metadata = File()
        val parent = withContext(Dispatchers.IO) {
            cloudDirectoryLookup(drive)
        }

        metadata.setParents(singletonList<String>(parent.id))
        metadata.setName("PN-backup.txt")
        metadata.setMimeType("text/plain")
        metadata.setDescription(description)
        return metadata
    }

    /**
     * The file argument is used as a Drive file id, not as a file name.
     */
    override suspend fun restoreBackup(listener: ProgressListener, file: String): Result<Unit> = unsafe(Dispatchers.IO) {

        val drive = requiredDriveService()
        val inputStream = drive
            .files()
            .get(file) // file id
            .executeMediaAsInputStream()

        val streamReader = InputStreamReader(inputStream)
        val bufferedReader = BufferedReader(streamReader)
        val editor = BackupFileEditor(listener)

        try {
            editor.read(bufferedReader).getOrThrow()
        } finally {
            // Closing in finally releases the download stream even when read fails or throws.
            streamReader.close()
            inputStream.close()
        }

    }

    override suspend fun createBackup(listener: ProgressListener, file: String?): Result<Unit> = unsafe(Dispatchers.IO) {
        val bytesWriter = ByteArrayOutputStream()
        val streamWriter = OutputStreamWriter(bytesWriter)
        val editor = BackupFileEditor(listener)

        val data = editor.write(BufferedWriter(streamWriter)).getOrThrow()
        // Closing flushes the OutputStreamWriter's pending encoded bytes into bytesWriter, so the
        // text read at the next step is complete.
        streamWriter.close()

        listener.setIndeterminate(true)
        listener.setMessage(app.getString(R.string.loading_send_cloud))

        // toString decodes with the platform default charset, and the text is then re-encoded as
        // UTF-8 for upload.
        val bytes = bytesWriter.toString().toByteArray(StandardCharsets.UTF_8)
        val content = ByteArrayContent("text/plain", bytes, 0, bytes.size)

        val drive = requiredDriveService()
        val file = drive.files().create(getFileBlueprint(drive, data), content).execute()
        // The recorded size is the uploaded byte count, not the character count.
        data.size = content.length
        val backup = BackupFile.Cloud(file.id, data)

        withContext(Dispatchers.IO) {
            cloudCacheAddFile(backup)
        }
    }

    /**
     * name is passed to Drive as a file id.
     */
    override suspend fun deleteBackup(name: String): Result<Unit> = unsafe(Dispatchers.IO) {
        val service = requiredDriveService()
        service.files().delete(name)
            .execute()
    }

}
