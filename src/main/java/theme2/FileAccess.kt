/*
 * Keeps the chosen backup folder as a URI string in the default preferences, and reports through
 * accessGranted whether a write grant for it is still held. onActivityResult takes the grant,
 * saves the URI and raises the flag. backupDirectory returns the folder only while such a grant is
 * still persisted, so a released grant yields null even if the URI is still saved.
 */
package theme2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import app.util4.app
import app.util4.getDefaultPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/** The storage folder the user picked for backups (request 17), kept with a persisted permission. */
object FileAccess {
    private const val KEY = "backup_directory_uri"

    private fun folder(): Uri? = getDefaultPreferences().getString(KEY, null)?.let(Uri::parse)

    /**
     * Access counts only if a persisted grant for exactly this URI includes write permission.
     */
    private fun granted(): Boolean = folder().let { uri ->
        uri != null && app.contentResolver.persistedUriPermissions.any { it.uri == uri && it.isWritePermission }
    }

    @JvmField
    val accessGranted = MutableStateFlow(granted())
    val accessState get() = accessGranted
    val accessFlow get() = accessGranted

    fun handleActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?) = onActivityResult(context, requestCode, resultCode, data)

    fun backupDirectory(): DocumentFile? = folder()?.takeIf { granted() }?.let { DocumentFile.fromTreeUri(app, it) }

    fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        // Ignores other request codes, cancelled pickers and results without a URI.
        if (requestCode != 17 || resultCode != Activity.RESULT_OK || uri == null) return
        // The grant is taken before the URI is saved, so granted() finds it on later checks.
        context.contentResolver.takePersistableUriPermission(
            uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        getDefaultPreferences().edit().putString(KEY, uri.toString()).apply()
        accessGranted.value = true
    }
}
