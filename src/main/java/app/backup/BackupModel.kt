package app.backup

import android.util.JsonReader
import android.widget.TextView
import androidx.annotation.StringRes
import app.progress.ProgressListener
import app.util3.Result
import com.alrevex.privatenote.R
import kotlinx.coroutines.flow.StateFlow
import java.io.IOException

/** The header of a backup file, plus the size of the file where it is known. */
data class BackupData(
    val version: String,
    var dateInMillis: Long,
    val nbNotes: Int,
    val nbLabels: Int,
    var size: Long,
    val witness: Int?,
)

/** One backup in a list: its id is the document URI (storage), the Drive file id (cloud) or "" (revert). */
sealed class BackupFile(@JvmField val id: String, @JvmField val data: BackupData?) {
    class Cloud(id: String, data: BackupData?) : BackupFile(id, data)
    class Storage(id: String, data: BackupData?) : BackupFile(id, data)
    class Revert(id: String, data: BackupData?) : BackupFile(id, data)
}

object BackupVersions {
    @JvmField
    val SUPPORTED = arrayOf("2.2.0")
}

/** Reads the header object that BackupFileEditor writes first in a backup file. */
fun parseMetadata(reader: JsonReader): BackupData {
    var version: String? = null
    var date: Long? = null
    var notes: Int? = null
    var labels: Int? = null
    var witness: Int? = null
    reader.beginObject()
    while (reader.hasNext()) when (reader.nextName()) {
        "version" -> version = reader.nextString()
        "date-in-millis" -> date = reader.nextLong()
        "nb-notes" -> notes = reader.nextInt()
        "nb-labels" -> labels = reader.nextInt()
        "witness" -> witness = reader.nextInt()
        else -> reader.skipValue()
    }
    reader.endObject()
    if (version == null || date == null || notes == null || labels == null) throw IOException("Incomplete backup header")
    return BackupData(version, date, notes, labels, 0L, witness)
}

interface BackupSource<F : BackupFile> {
    suspend fun restoreBackup(listener: ProgressListener, name: String): Result<Unit>
    suspend fun createBackup(listener: ProgressListener, name: String?): Result<*>
    suspend fun deleteBackup(name: String): Result<Unit>
}

interface BackupRepository<F : BackupFile> {
    val backups: StateFlow<BackupState<F>>
    suspend fun refresh()
}

/** A list's state: loaded (expandable while a refresh still runs), or a status row instead of the list. */
sealed class BackupState<out F : BackupFile>(val items: List<F>) {
    class Loaded<out F : BackupFile>(val expandable: Boolean, items: List<F>) : BackupState<F>(items)
    class Loading(val status: BackupStatus) : BackupState<Nothing>(emptyList())
}

/** What a status row shows in place of a list; tapping it runs the fix the screen passes. */
open class BackupStatus(@StringRes private val text: Int) {
    open fun show(view: TextView, onClick: () -> Unit) {
        view.setText(text)
        view.setOnClickListener { onClick() }
    }
}

object NoService : BackupStatus(R.string.backup_status_no_service)

object NotSignedIn : BackupStatus(R.string.backup_status_not_signed_in)

object LoadFailure {
    @JvmField
    val NoDirectory = BackupStatus(R.string.backup_status_no_directory)
}

object RowStyles {
    @JvmField
    val EMPTY = BackupStatus(R.string.backup_status_empty)
}

enum class ErrorType { Error }

class BackupError(val message: String, val description: String, val type: ErrorType) : BackupStatus(0) {
    override fun show(view: TextView, onClick: () -> Unit) {
        view.text = "$description: $message"
        view.setOnClickListener { onClick() }
    }
}
