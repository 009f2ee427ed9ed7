/*
 * Pairs a key with GCM mode, no padding and a 12-byte IV length.
 */
package crypto;

import java.security.Key;

public final class AesGcmCipher extends CipherBase {
   public AesGcmCipher(Key key) {
      super(key, "AES/GCM/NoPadding", 12);
   }
}
