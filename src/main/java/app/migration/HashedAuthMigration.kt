/*
 * Replaces keystore-based authentication with a salted SHA-512 hash of the user's PIN or password.
 * applyMigration polls, reopening an input dialog until onResult marks the work done. The hosting
 * screen forwards each dialog result to onResult. A result tagged "migrate" is hashed and stored
 * encrypted under "auth_key", and the old keystore entries are deleted. migrationDone is written
 * from onResult and read by the polling coroutine, so the two can run on different threads.
 */
package app.migration

import android.util.Base64
import com.alrevex.privatenote.R
import crypto.KeystoreManager
import crypto.SensiblePreferenceManager
import app.dialog.DateTimePreference
import app.dialog.TokenInfo
import settings.AuthenticationPreference.INSTANCE as AuthenticationPreference
import kotlinx.coroutines.delay
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicBoolean

object HashedAuthMigration: Migrator {
    /**
     * Never reset once set, so a later applyMigration call returns at once.
     */
    val migrationDone = AtomicBoolean(false)
    override fun onResult(result: Any?) {
        if (result is TokenInfo && result.token == "migrate") {
            val witness = result.key.toByteArray(Charsets.UTF_8)
            // Gives 256 fresh random bytes of salt for each migration.
            val salt = SecureRandom().generateSeed(256)
            val hashed = MessageDigest.getInstance("SHA-512").digest(salt + witness)
            // Stored layout is the 256-byte salt followed by the 64-byte SHA-512 digest, 320 bytes
            // in total, so a verifier can split at byte 256.
            val storedKey = salt + hashed
            SensiblePreferenceManager.putEncrypted("auth_key", Base64.encodeToString(storedKey, Base64.DEFAULT))

            // The entered key doubles as a keystore alias, matching KeyExistsCheck, and that entry
            // is deleted along with WITNESS_KEY.
            KeystoreManager.deleteKey(result.key)
            KeystoreManager.deleteKey("WITNESS_KEY")

            migrationDone.set(true)
        }
    }

    override val isNeeded
        get() = KeystoreManager.hasAlias("WITNESS_KEY")

    override suspend fun applyMigration(screen: MigrationScreen) {
        // A stored authentication value of 1 selects PIN mode, which changes the hint and is
        // passed to the dialog.
        val isPin = AuthenticationPreference.value.toInt() == 1
        val title = "Migrate to a more secure authentication"
        val hintId = if (isPin) R.string.hint_get_PIN else R.string.hint_get_password
        val hint = screen.getString(hintId)
        // Keeps asking until the entered key has been migrated in onResult
        while (!migrationDone.get()) {
            // Only shows the dialog when the screen has no child fragments. The 100 ms poll
            // therefore never stacks dialogs, yet a dismissed one is shown again.
            if (screen.childFragmentManager.fragments.isEmpty()) {
                screen.hostActivity
                    .showDialogFragment(
                        screen,
                        DateTimePreference(
                            "migrate",
                            title,
                            hint,
                            isPin,
                            KeyExistsCheck
                        )
                    )
            }
            delay(100)
        }
    }

    /**
     * Given to the dialog, this reports whether the entered text names an existing keystore alias.
     */
    object KeyExistsCheck : (String) -> Boolean {
        override fun invoke(keyAlias: String): Boolean {
            return KeystoreManager.hasAlias(keyAlias)
        }
    }
}
