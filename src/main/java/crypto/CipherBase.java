/*
 * Holds a key, a transformation string for Cipher.getInstance and an IV length; sealed so only the
 * CBC and GCM specs extend it.
 */
package crypto;

import java.security.Key;

public abstract sealed class CipherBase permits AesCbcCipher, AesGcmCipher {
   public final Key key;
   public final int ivLength;
   public final String transformation;

   public CipherBase(Key key, String transformation, int ivLength) {
      this.key = key;
      this.transformation = transformation;
      this.ivLength = ivLength;
   }

}
