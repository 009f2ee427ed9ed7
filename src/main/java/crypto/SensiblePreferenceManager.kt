/*
 * Stores strings in the default SharedPreferences, encrypted with the key KeystoreManager returns
 * for "sensitive_preference_key_v2", under a hashed form of the caller's name. Both methods block
 * the calling thread with runBlocking around the suspend crypto calls, and they hash the name the
 * same way so that reads find what writes stored.
 */
package crypto

import android.content.SharedPreferences
import app.util4.getDefaultPreferences
import kotlinx.coroutines.runBlocking

object SensiblePreferenceManager{
    val preferences: SharedPreferences @JvmStatic get() = getDefaultPreferences()
    @JvmStatic fun getEncrypted(key:String):String? {
        val encrypted = preferences.getString(KeystoreManager.hashString(key), null)
        // A missing entry returns null without any decryption.
        return encrypted?.let { runBlocking {
            CypherManager.decryptString(KeystoreManager.getOrCreateKey("sensitive_preference_key_v2"), it) }
        }
    }

    @JvmStatic fun putEncrypted( alias: String, data:String) {
        runBlocking {
            preferences.edit()
                .putString(
                    KeystoreManager.hashString(alias),
                    CypherManager.encryptString(
                        KeystoreManager.getOrCreateKey("sensitive_preference_key_v2"),
                        data
                    )
                )
                .apply()
        }
    }
}
