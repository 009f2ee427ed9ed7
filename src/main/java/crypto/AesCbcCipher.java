/*
 * Pairs a key with CBC mode, PKCS7 padding and a 16-byte IV length.
 */
package crypto;

import java.security.Key;

/**
 * AES/CBC/PKCS7Padding Cipher
 */
public final class AesCbcCipher extends CipherBase {
   public AesCbcCipher(Key key) {
      super(key, "AES/CBC/PKCS7Padding", 16);
   }
}
