/*
 * Turns a password into an AES/CBC cipher spec by hashing its UTF-8 bytes with SHA-1, so the same
 * password always yields the same key.
 */
package crypto;

import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Charsets;

/**
 * Derives an AES/CBC key from a password via SHA-1.
 */
public final class Sha1KeyDeriver {
   public static final Sha1KeyDeriver INSTANCE = new Sha1KeyDeriver();
   public static final KeyStore keyStore;

   public static AesCbcCipher deriveKey(String password) throws NoSuchAlgorithmException {
      Charset charset = Charsets.UTF_8;
      byte[] bytes = password.getBytes(charset);
      MessageDigest sha = MessageDigest.getInstance("SHA-1");
      byte[] digest = sha.digest(bytes);
      // the 20-byte digest is zero-padded to a 32-byte key
      byte[] keyBytes = Arrays.copyOf(digest, 32);
      // Twelve zero bytes follow the digest, so the key is 256 bits long but only 160 of those
      // bits vary with the password.
      return new AesCbcCipher(new SecretKeySpec(keyBytes, "AES"));
   }

   static {
      try {
         // The Android keystore is loaded during class initialization, and any exception aborts
         // it.
         KeyStore store = KeyStore.getInstance("AndroidKeyStore");
         store.load(null);
         keyStore = store;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
