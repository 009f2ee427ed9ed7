/*
 * Encrypts a byte array as a coroutine body. invoke builds a fresh instance through create and
 * runs invokeSuspend on it. invokeSuspend encrypts plaintext with the spec's transformation and
 * key and returns the IV followed by the ciphertext.
 */
package crypto;

import javax.crypto.Cipher;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c="com.alrevex.privatenote.crypto.CypherManager$AESEncryption$3", f="CypherManager.kt", l={}, m="invokeSuspend")
public final class AesEncryptionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final CipherBase spec;
   public final byte[] plaintext;

   // The value argument is ignored, and each call runs on a new instance that carries the same
   // spec and plaintext.
   @Override
   public Object invoke(Object value, Object completion) {
      return ((AesEncryptionCoroutine)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   /**
    * Encrypts the plaintext and returns the IV followed by the ciphertext.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      try {
         ResultKt.throwOnFailure(result);
         Cipher cipher = Cipher.getInstance(this.spec.transformation);
         // No IV is passed, so the provider generates one, which is read back after doFinal and
         // prepended. Under CBC, 5 plaintext bytes pad to 16, giving 16 IV bytes plus 16
         // ciphertext bytes, 32 in all.
         cipher.init(Cipher.ENCRYPT_MODE, this.spec.key);
         byte[] bytes = cipher.doFinal(this.plaintext);
         byte[] iv = cipher.getIV();
         return ArraysKt.plus(iv, bytes);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new AesEncryptionCoroutine(this.spec, this.plaintext, completion);
   }

   public AesEncryptionCoroutine(CipherBase spec, byte[] plaintext, Continuation completion) {
      super(2, completion);
      this.spec = spec;
      this.plaintext = plaintext;
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast leaves the original throwable to propagate; the RuntimeException return
      // type only lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
