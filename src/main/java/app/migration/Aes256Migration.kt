/*
 * Moves two secrets into SensiblePreferenceManager. Each secret is read as ciphertext from the
 * default shared preferences and decrypted with an AES-CBC key from the keystore. It is then
 * stored again under a new preference key. The migration counts as needed while either old
 * keystore alias still exists.
 */
package app.migration

import android.content.SharedPreferences
import app.util4.getApplication
import crypto.AesCbcCipher
import crypto.CypherManager
import crypto.KeystoreManager
import crypto.Sha1KeyDeriver
import crypto.SensiblePreferenceManager
import androidx.preference.PreferenceManager
import kotlinx.coroutines.runBlocking

object Aes256Migration: Migrator {
    override suspend fun applyMigration(screen: MigrationScreen) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(getApplication())
        migrateEncryptedPreference(
            preferences,
            "database_password_protection",
            "database_password_key",
            "database_protection"
        )
        migrateEncryptedPreference(
            preferences,
            "sensitive_preference_key",
            "backup_encryption_preference_storage",
            "backup_encryption"
        )
    }

    override val isNeeded
        get() = KeystoreManager.hasAlias("database_password_protection") || KeystoreManager.hasAlias("sensitive_preference_key")

    @JvmStatic
    fun migrateEncryptedPreference(preferences: SharedPreferences, keyAlias: String, keyStorage: String, prefKey: String) {
        // With no key under this alias, cipher stays null and decryption is skipped, but the
        // cleanup below still runs.
        val key = Sha1KeyDeriver.keyStore.getKey(keyAlias, null)
        val cipher = key?.let { AesCbcCipher(it) }
        if (cipher != null) {
            val value = preferences.getString(keyStorage, null)
            if (value != null) {
                // decryptString suspends, so runBlocking blocks this thread until the plaintext is
                // ready.
                val decryptedValue = runBlocking { CypherManager.decryptString(cipher, value) }
                SensiblePreferenceManager.putEncrypted(prefKey, decryptedValue)
            }
        }
        // Cleanup happens whether or not a value was migrated, so an unreadable or missing entry
        // is dropped rather than retried.
        preferences.edit().remove(keyStorage).apply()
        KeystoreManager.deleteKey(keyAlias)
    }

    /**
     * This migration needs no user input, so dialog results are ignored.
     */
    override fun onResult(result: Any?) {
    }
}
