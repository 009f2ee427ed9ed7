/*
 * Checks the entered key against the salted SHA-512 hash in the encrypted "auth_key" preference
 * and returns a Boolean result. The settings fragment passes INSTANCE with the request for its
 * remove-authentication dialog.
 */
package settings;

import android.util.Base64;

import crypto.SensiblePreferenceManager;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;
import kotlin.jvm.functions.Function1;

public final class AuthKeyVerifier extends kotlin.jvm.internal.Lambda implements Function1 {
   public static final AuthKeyVerifier INSTANCE = new AuthKeyVerifier();

   @Override
   public Object invoke(Object o) {
      try {
         String key = (String)o;
         String stored = SensiblePreferenceManager.getEncrypted("auth_key");
         boolean matches = false;
         // A missing stored value makes every key fail.
         if (stored != null) {
            // stored value: the 256-byte salt followed by SHA-512(salt + key)
            ByteBuffer data = ByteBuffer.wrap(Base64.decode(stored, Base64.DEFAULT));
            byte[] salt = new byte[256];
            data.get(salt);
            // The stored hash length is whatever follows the 256 salt bytes, so a short decoded
            // value throws BufferUnderflowException.
            byte[] storedPass = new byte[data.remaining()];
            data.get(storedPass);
            byte[] keyBytes = key.getBytes(kotlin.text.Charsets.UTF_8);
            byte[] passHash = kotlin.collections.ArraysKt.plus(salt, keyBytes);
            MessageDigest digest = MessageDigest.getInstance("SHA-512");
            // The salt goes first, in the same order the fragment used when it hashed the key for
            // storage.
            byte[] compareHash = digest.digest(passHash);
            if (Arrays.equals(storedPass, compareHash)) {
               matches = true;
            }
         }

         return matches;
      } catch (Throwable thrown) {
         // Checked exceptions such as NoSuchAlgorithmException pass through undeclared.
         throw sneakyThrow(thrown);
      }
   }

   public AuthKeyVerifier() {
      // Arity 1 matches Function1.
      super(1);
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
