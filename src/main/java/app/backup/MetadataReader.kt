package app.backup

import android.util.JsonReader
import app.util3.getOrThrow
import app.util3.unsafe
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers

class MetadataReader(private val input: InputStreamReader) {
  suspend fun read(): BackupData {
    val reader = JsonReader(input)

    val data = try {
      // Step into the top-level JSON array before parsing.
      reader.beginArray()
      // Parsing runs on the IO dispatcher, and a failed result is rethrown here.
      unsafe(Dispatchers.IO) { parseMetadata(reader) }.getOrThrow()
    } finally {
      // Closing the JsonReader also closes the InputStreamReader it wraps, also after a failure.
      reader.close()
    }

    return data
  }
}
