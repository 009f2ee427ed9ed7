/*
 * Restores, creates and deletes backup documents through the content resolver. Restore and create
 * run on the IO dispatcher inside unsafe and pass the stream to BackupFileEditor, rethrowing its
 * failure. Delete returns Success or Failure directly.
 */
package backup

import android.net.Uri
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile
import app.backup.BackupFileEditor
import app.backup.BackupFile
import app.backup.BackupSource
import app.progress.ProgressListener
import app.util3.Failure
import app.util3.Success
import app.util3.getOrThrow
import app.util3.unsafe
import app.util4.app
import kotlinx.coroutines.Dispatchers
import theme2.FileAccess
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter

internal class StorageBackupSource : BackupSource<BackupFile.Storage> {
    override suspend fun restoreBackup(listener: ProgressListener, uriString: String) = unsafe(Dispatchers.IO) {
        val uri = Uri.parse(uriString)
        val reader = InputStreamReader(app.contentResolver.openInputStream(uri)!!)

        try {
            BackupFileEditor(listener)
                .read(BufferedReader(reader)).getOrThrow()
        } finally {
            // The reader is closed even when reading fails, before the failure propagates out of
            // unsafe.
            reader.close()
        }
    }

    override suspend fun createBackup(listener: ProgressListener, uriString: String?) = unsafe(Dispatchers.IO) {
        // With no URI, a new "PN-backup" text file is created in the backup directory. The !!
        // calls throw if the directory or the file is missing.
        val document = uriString?.let { DocumentFile.fromSingleUri(app, Uri.parse(it)) } ?:
            FileAccess.backupDirectory()!!.createFile("text/plain", "PN-backup")!!

        val writer = OutputStreamWriter(app.contentResolver.openOutputStream(document.uri)!!)
        val result = BackupFileEditor(listener).write(BufferedWriter(writer))

        if (result is Failure) {
            // A failed write removes the partly written document.
            document.delete()
        }

        // Closed before getOrThrow, so the stream is released even when the failure is rethrown.
        writer.close()
        result.getOrThrow()
    }

    override suspend fun deleteBackup(uriString: String) = try {
        val context = app
        val uri = Uri.parse(uriString)
        // A deletion error goes to the Failure below.
        DocumentsContract.deleteDocument(context.contentResolver, uri)

        Success(Unit)
    } catch (e: Exception) {
        Failure(e)
    }
}
