/*
 * Checks SensiblePreferenceManager and CypherManager with the key store installed. A secret is
 * stored encrypted in default preferences under KeystoreManager.hashString of its name and reads
 * back intact. Decryption fails with AEADBadTagException when the device key is deleted or the key
 * is derived from another password.
 */
package crypto

import app.util4.getDefaultPreferences
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import javax.crypto.AEADBadTagException

@RunWith(RobolectricTestRunner::class)
class SecretStoreTest {
    @Before
    fun install() = AndroidKeyStoreStandIn.install()

    @Test
    fun secretRoundTripsEncryptedUnderHashedName() {
        SensiblePreferenceManager.putEncrypted("auth_key", "s3cret")

        assertEquals("s3cret", SensiblePreferenceManager.getEncrypted("auth_key"))
        // The stored value sits under the hashed name, does not contain the plain secret, and
        // nothing is stored under the plain name.
        val stored = getDefaultPreferences().getString(KeystoreManager.hashString("auth_key"), null)!!
        assertFalse(stored.contains("s3cret"))
        assertNull(getDefaultPreferences().getString("auth_key", null))
        // A name that was never written reads back as null.
        assertNull(SensiblePreferenceManager.getEncrypted("backup_encryption"))
    }

    @Test
    fun lostDeviceKeyOrWrongPasswordFailsToDecrypt() {
        SensiblePreferenceManager.putEncrypted("backup_encryption", "pw")
        // Deleting this key leaves the value written above unreadable.
        KeystoreManager.deleteKey("sensitive_preference_key_v2")
        assertThrows(AEADBadTagException::class.java) { SensiblePreferenceManager.getEncrypted("backup_encryption") }

        // Deriving from the same password twice yields a key that decrypts; deriving from another
        // password fails the tag check.
        val sealed = runBlocking { CypherManager.encryptString(KeystoreManager.deriveKey("right"), "note") }
        assertEquals("note", runBlocking { CypherManager.decryptString(KeystoreManager.deriveKey("right"), sealed) })
        assertThrows(AEADBadTagException::class.java) {
            runBlocking { CypherManager.decryptString(KeystoreManager.deriveKey("wrong"), sealed) }
        }
    }
}
