/*
 * Supplies the database password from encrypted preferences, generating and storing a random
 * Base64 one on first use.
 */
package crypto;

import android.util.Base64;

import java.security.SecureRandom;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import app.util3.HelperKt;

@DebugMetadata(c="com.alrevex.privatenote.crypto.DatabaseProtectionManager$getDatabasePassword$1", f="SensiblePreferenceManager.kt", l={}, m="invokeSuspend")
public final class DatabasePasswordCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   @Override
   public Object invoke(Object value, Object completion) {
      return ((DatabasePasswordCoroutine)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   /**
    * Returns the stored database password, creating and storing a random one first if none exists.
    */
   @Override
   public final Object invokeSuspend(Object result) {
      String key = "database_protection";
      ResultKt.throwOnFailure(result);
      // A null result means no password has been stored under this key yet.
      String password = SensiblePreferenceManager.getEncrypted(key);
      if (password == null) {
         // 256 random bytes encode with NO_WRAP to a single 344-character line, which ends in two
         // padding characters because 256 leaves a remainder of 1 modulo 3.
         byte[] secret = new byte[256];
         new SecureRandom().nextBytes(secret);
         SensiblePreferenceManager.putEncrypted(key, Base64.encodeToString(secret, Base64.NO_WRAP));
         // Instead of returning the local string, a nested blocking run repeats the lookup, so the
         // caller gets the value as read back from storage.
         password = (String)HelperKt.runBlocking(new DatabasePasswordCoroutine(null));
      }
      return password;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new DatabasePasswordCoroutine(completion);
   }

   public DatabasePasswordCoroutine(Continuation completion) {
      super(2, completion);
   }
}
