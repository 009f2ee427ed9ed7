/*
 * Wraps the Android keystore, which is loaded once in the static initializer, together with
 * password hashing helpers. getOrCreateKey returns the AES-GCM key stored under an alias,
 * generating and persisting one in the keystore when none exists. hasAlias and deleteKey inspect
 * or remove entries. deriveKey and the hash methods work from SHA-512 digests and do not touch the
 * keystore.
 */
package crypto;

import android.security.keystore.KeyGenParameterSpec;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Charsets;

/**
 * Android keystore access, password key derivation and SHA-512 hashing.
 */
public final class KeystoreManager {
   public static final KeystoreManager INSTANCE = new KeystoreManager();
   public static final KeyStore keyStore;

   public static AesGcmCipher getOrCreateKey(String alias) {
      try {
         // getKey returns null when the alias has no entry, which sends control to key generation
         // below.
         Key key = keyStore.getKey(alias, null);
         AesGcmCipher cipher = null;
         if (key != null) {
            cipher = new AesGcmCipher(key);
         }

         if (cipher == null) {
            KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // The generated 128-bit GCM key is kept in the keystore under alias, so later calls
            // with the same alias find it at the lookup above instead of generating a new one.
            KeyGenParameterSpec.Builder builder = (new KeyGenParameterSpec.Builder(alias, 3)).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(128);
            KeyGenParameterSpec spec = builder.build();
            generator.init(spec);
            SecretKey secretKey = generator.generateKey();
            cipher = new AesGcmCipher(secretKey);
         }

         return cipher;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static boolean hasAlias(String alias) {
      try {
         return keyStore.containsAlias(alias);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * After deletion, getOrCreateKey for the same alias creates a different key.
    */
   public static void deleteKey(String alias) throws KeyStoreException {
      keyStore.deleteEntry(alias);
   }

   public static AesGcmCipher deriveKey(String password) throws NoSuchAlgorithmException {
      Charset charset = Charsets.UTF_8;
      byte[] bytes = password.getBytes(charset);
      MessageDigest sha = MessageDigest.getInstance("SHA-512");
      byte[] digest = sha.digest(bytes);
      // The first 32 of the 64 SHA-512 bytes become a 256-bit AES key, so the same password always
      // yields the same key.
      byte[] keyBytes = Arrays.copyOf(digest, 32);
      return new AesGcmCipher(new SecretKeySpec(keyBytes, "AES"));
   }

   public static int hashToInt(byte[] data) throws NoSuchAlgorithmException {
      MessageDigest sha = MessageDigest.getInstance("SHA-512");
      // ByteBuffer reads big-endian, so a digest starting 01 02 03 04 gives 16909060.
      return ByteBuffer.wrap(sha.digest(data)).getInt();
   }

   public static String hashString(String data) {
      try {
         MessageDigest sha = MessageDigest.getInstance("SHA-512");
         Charset charset = Charsets.UTF_8;
         byte[] bytes = data.getBytes(charset);
         byte[] hash = sha.digest(bytes);
         hash = ByteBuffer.wrap(hash).array();
         return new String(hash, charset);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   static {
      try {
         KeyStore store = KeyStore.getInstance("AndroidKeyStore");
         // The Android keystore must be loaded before use; an exception here aborts class
         // initialization.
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
