/*
 * Encrypts strings into Base64 text laid out as the IV followed by the cipher text, and decryption
 * splits that layout apart again, all using the transformation and key from a CipherBase wrapper.
 * Cipher work runs on Dispatchers.Default, and decryptString decodes the Base64 before handing off
 * to decryptBytes.
 */
package crypto

import android.util.Base64
import java.nio.ByteBuffer
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CypherManager {
    suspend fun decryptBytes(wrapper: CipherBase, bytes: ByteArray): ByteArray {
        return withContext(Dispatchers.Default) {
            val cipher = Cipher.getInstance(wrapper.transformation)

            val byteBuffer = ByteBuffer.wrap(bytes)
            // The first ivLength bytes become the IV and the rest is the cipher text, so with
            // ivLength 12 a 40-byte input decrypts 28 bytes; input shorter than ivLength throws
            // BufferUnderflowException.
            val iv = ByteArray(wrapper.ivLength); byteBuffer.get(iv)
            val encrypted = ByteArray(byteBuffer.remaining()); byteBuffer.get(encrypted)

            // CBC takes only the IV, while GCM also fixes a 128-bit authentication tag, so a
            // changed GCM message fails in doFinal.
            val iSpec: AlgorithmParameterSpec = when (wrapper) {
                is AesCbcCipher -> IvParameterSpec(iv)
                is AesGcmCipher -> GCMParameterSpec(128, iv)
            }
            cipher.init(Cipher.DECRYPT_MODE, wrapper.key, iSpec)
            return@withContext cipher.doFinal(encrypted)
        }
    }

    suspend fun encryptString( wrapper: CipherBase, string: String): String {
        val bytes = string.toByteArray(Charsets.UTF_8)
        val encrypted = withContext(Dispatchers.Default) {
            // The IV is put in front of the cipher text, the layout decryptBytes reads
            val cipher = Cipher.getInstance(wrapper.transformation)
            // No IV is passed here, so the provider generates one, and the next line reads it
            // back.
            cipher.init(Cipher.ENCRYPT_MODE, wrapper.key)
            val iv = cipher.iv
            val cipherText = cipher.doFinal(bytes)
            ByteBuffer.allocate(iv.size + cipherText.size).put(iv).put(cipherText).array()
        }
        return Base64.encodeToString(encrypted, Base64.DEFAULT)
    }

    suspend fun decryptString(wrapper: CipherBase, string: String): String {
        val bytes = Base64.decode(string, Base64.DEFAULT)
        return decryptBytes(wrapper, bytes).toString(Charsets.UTF_8)
    }
}
