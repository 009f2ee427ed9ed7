/*
 * Imports and exports the app's notes and labels as a JSON backup: an outer array holding a plain
 * header object, then an object whose single value is the encrypted note and label lists. write
 * queries both tables and derives a cipher, either from the backup password or from the header's
 * own timestamp and counts. It then serialises the lists in memory, encrypts them and writes the
 * header and body. read reverses this: it checks the version and key witness, decrypts and parses
 * both lists, then hands them to one database transaction. Both methods drive the same listener,
 * setting its maximum to notes plus labels and incrementing once per item.
 */
package app.backup

import android.util.JsonReader
import android.util.JsonWriter
import app.label.Label
import app.label.LabelFactory
import app.label.Note
import app.label.NoteFactory
import app.label.SyncTransaction
import app.util3.getOrThrow
import app.util3.unsafe
import app.util4.getApplication
import backup.FileVersionException
import backup.UniqueKeyRequiredException
import backup.WrongKeyException
import com.alrevex.privatenote.R
import crypto.CipherBase
import crypto.CypherManager
import crypto.KeystoreManager
import crypto.SensiblePreferenceManager
import crypto.Sha1KeyDeriver
import storage.AppServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import app.progress.ProgressListener
import settings.BackupEncryptionPreference.INSTANCE as BackupEncryptionPreference
import com.squareup.sqldelight.TransactionWithoutReturn
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.OutputStreamWriter
import java.io.StringReader
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Holds only the progress listener, so each read or write sets its own messages and maximum on it.
 */
class BackupFileEditor(val listener: ProgressListener) {
    suspend fun read(reader: BufferedReader)= unsafe(IO){
        JsonReader(reader).run {
            beginArray()
            listener.setMessage(getApplication().getString(R.string.loading_action_prepare_file))
            val header = unsafe(IO) {
                parseMetadata(this@run)
            }.getOrThrow()
            // Unsupported versions stop the import before any key is derived or any content
            // decrypted.
            if(header.version !in BackupVersions.SUPPORTED){
                throw FileVersionException.INSTANCE
            }

            // A non-null witness marks a file written with the backup password. It is an int
            // fingerprint of the derived key, compared below so that a wrong password fails with
            // WrongKeyException instead of during decryption.
            val encryption = header.witness
            val noteCypher:CipherBase
            if(encryption != null) {
                // The file needs a password, but with the preference off there is no stored
                // password to try.
                if(!BackupEncryptionPreference.value){
                    throw UniqueKeyRequiredException.INSTANCE
                }
                // The !! throws if the preference is on but no password is stored.
                val decryptPassword = SensiblePreferenceManager.getEncrypted(
                    "backup_encryption"
                )!!
                // Version 2.2.0, the only one write produces, derives and fingerprints through
                // KeystoreManager; any other supported version takes the SHA-1 route.
                if(header.version == "2.2.0"){
                    noteCypher = KeystoreManager.deriveKey(decryptPassword)
                    val signature = KeystoreManager.hashToInt(noteCypher.key.encoded)
                    if(signature != encryption){
                        throw WrongKeyException.INSTANCE
                    }
                } else {
                    noteCypher = Sha1KeyDeriver.deriveKey(decryptPassword)
                    val sha1 = MessageDigest.getInstance("SHA-1").digest(noteCypher.key.encoded)
                    // The fingerprint is the first four bytes of the key's SHA-1 digest, read as a
                    // big-endian int, which is ByteBuffer's default order.
                    val signature = ByteBuffer.wrap(sha1).int
                    if(signature != encryption){
                        throw WrongKeyException.INSTANCE
                    }
                }

            }else{
                // This must multiply the same three header numbers that write multiplies. The
                // product does not depend on order, so 1000 millis, 3 notes and 2 labels give
                // "6000" on both sides.
                val keyBase = (header.dateInMillis * header.nbNotes * header.nbLabels).toString()
                 noteCypher = if(header.version == "2.2.0") {
                    KeystoreManager.deriveKey(keyBase)
                } else {
                    Sha1KeyDeriver.deriveKey(keyBase)
                }
            }
            // Each parsed note and label adds one, so the bar ends at this maximum only when the
            // header counts match the body.
            listener.setMax(header.nbNotes + header.nbLabels)
            // parseMetadata has already consumed the header object, so the reader now stands at
            // the body object. Its single name is skipped without checking that it is "body".
            beginObject()
            nextName()
            listener.setMessage(getApplication().getString(R.string.loading_decrypt_content))
            val content = nextString()
            // The decrypted text is itself JSON: an array holding the notes array, then the labels
            // array.
            val text = CypherManager.decryptString(noteCypher, content)
            val contentReader = JsonReader(BufferedReader(StringReader(text)))
            val notes = ArrayList<Note>()
            val labels = ArrayList<Label>()
            listener.setMessage(getApplication().getString(R.string.loading_read_note))
            contentReader.apply {
                beginArray()
                beginArray()
                while (hasNext()) {
                    // Field names are skipped, not matched, so values are taken by position. This
                    // order must stay identical to what write emits (id, type, title, content,
                    // date, favorite, reminder, label); a missing or reordered field breaks the
                    // import.
                    beginObject()
                    nextName()
                    val id = nextInt()
                    nextName()
                    skipValue() //type
                    nextName()
                    val title = nextString()
                    nextName()
                    val textContent = nextString()
                    nextName()
                    val date = nextLong()
                    nextName()
                    val favorite = nextBoolean()
                    nextName()
                    val reminder = nextString()
                    nextName()
                    val label = nextInt()
                    // The stored type is discarded and null is passed in its place.
                    notes += Note(
                        id,
                        null,
                        title,
                        textContent,
                        date,
                        favorite,
                        reminder,
                        label
                    )
                    listener.increment(1)
                    endObject()
                }
                endArray()
                listener.setMessage(getApplication().getString(R.string.loading_read_label))
                beginArray()
                while (hasNext()) {
                    // Labels follow the same positional rule: id, name, color.
                    beginObject()
                    nextName()
                    val id = nextInt()
                    nextName()
                    val name = nextString()
                    nextName()
                    val color = nextInt()
                    labels += Label(
                        id,
                        name,
                        color
                    )
                    listener.increment(1)
                    endObject()
                }
                endArray()
                endArray()
            }
            endObject()
            endArray()
            // Closing the outer JsonReader also closes the BufferedReader the caller passed in.
            close()
            listener.setMessage(getApplication().getString(R.string.loading_action_switch))
            // The database is touched only here, after both lists are fully parsed, and the whole
            // set goes through a single transaction.
            AppServices.noteQueries.transaction(false, SyncTransaction(
                notes, labels
            ) as TransactionWithoutReturn.() -> Unit)
            listener.setMessage(getApplication().getString(R.string.loading_action_close))
        }
    }

    /**
     * Returns a BackupData that mirrors the header just written.
     */
    suspend fun write(
        writer: BufferedWriter,
    )= unsafe(IO){
        JsonWriter(writer).run {
            // Always 2.2.0, so files made here are read back through the KeystoreManager branch.
            val version = "2.2.0";
            listener.setMessage(getApplication().getString(R.string.loading_action_prepare_data))
            val notes = AppServices.noteQueries.findNotes(NoteFactory.INSTANCE).executeAsList()
            val labels = AppServices.labelQueries.selectLabels(LabelFactory.INSTANCE).executeAsList()
            // One timestamp feeds the formatted date, the date-in-millis field and, without a
            // password, the key base, which keeps them consistent.
            val currentTimeMillis = System.currentTimeMillis()

            val noteCypher: CipherBase
            val encryption: Int?
            if(BackupEncryptionPreference.value) {
                val encryptPassword = SensiblePreferenceManager.getEncrypted(
                    "backup_encryption"
                )!!
                noteCypher =  KeystoreManager.deriveKey(encryptPassword)
                val signature = KeystoreManager.hashToInt(noteCypher.key.encoded)
                encryption = signature
            } else { // sans chiffrement dédié, la clé dérive des valeurs
                // écrites en clair dans l'en-tête (millis, nbNotes, nbLabels).
                noteCypher = KeystoreManager.deriveKey(
                    (notes.size * currentTimeMillis * labels.size).toString()
                )
                encryption = null
            }
            setIndent("   ")
            beginArray()
            withContext(Dispatchers.Main) {
                listener.setMessage(getApplication().getString(R.string.loading_action_prepare_file))
            }
            beginObject()
            name("version").value(version)
            // This string follows the device locale; read's key base uses the numeric
            // date-in-millis, not this value.
            name("date").value(
                SimpleDateFormat(
                    "dd MM yyyy HH:mm",
                    Locale.getDefault()
                ).format(currentTimeMillis)
            )
            name("date-in-millis").value(currentTimeMillis)
            name("nb-notes").value(notes.size)
            name("nb-labels").value(labels.size)
            // Without a password the witness is left out entirely, and read treats its absence as
            // the case where the key comes from the header.
            if(encryption != null) {
                name("witness").value(encryption)
            }
            endObject()
            // The body is built in memory first because it must be encrypted as one string before
            // it can be written as a single value.
            ByteArrayOutputStream().also {
                JsonWriter(BufferedWriter(OutputStreamWriter(it))).run {
                    listener.setMax(labels.size + notes.size)
                    beginArray()
                    beginArray()
                    listener.setMessage(getApplication().getString(R.string.loading_write_note))
                    notes.forEach { note ->
                        beginObject()
                        name("id").value(note.id)
                        name("type").value(note.type)
                        name("title").value(note.title)
                        name("content").value(note.content)
                        name("date").value(note.date)
                        name("favorite").value(note.favorite)
                        name("reminder").value(note.reminder)
                        name("label").value(note.label)
                        listener.increment(1)
                        endObject()
                    }
                    endArray()
                    beginArray()
                    listener.setMessage(getApplication().getString(R.string.loading_write_label))
                    labels.forEach { label ->
                        beginObject()
                        name("id").value(label.id)
                        name("name").value(label.name)
                        name("color").value(label.color)
                        listener.increment(1)
                        endObject()
                    }
                    endArray()
                    endArray()
                    // Closing the inner writer flushes its buffers into the byte stream; otherwise
                    // toString could miss the end of the JSON.
                    close()
                }
                listener.setMessage(getApplication().getString(R.string.loading_encrypt_content))
                val text =  it.toString("UTF-8")
                val content = CypherManager.encryptString(noteCypher, text)
                // This is the second element of the outer array: the one-field object that read
                // expects right after the header.
                beginObject()
                name("body").value(content)
                endObject()
                endArray()
            }
            listener.setMessage(getApplication().getString(R.string.loading_action_close))
            // Closing the JsonWriter also closes the caller's writer.
            close()
            // size is not measured here and stays 0.
            BackupData(
                version = version,
                dateInMillis = currentTimeMillis,
                nbNotes = notes.size,
                nbLabels = labels.size,
                size = 0L,
                witness = encryption
            )
        }
    }

}
