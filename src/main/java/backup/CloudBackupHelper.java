/*
 * Gives backup code the app name and the signed-in Drive service, and fails when no one is signed
 * in.
 */
package backup;

import com.google.api.services.drive.Drive;
import com.alrevex.privatenote.R;

import app.login.GoogleAuthManager;
import app.util4.AppUtilsKt;
import app.util3.Result;
import app.util3.ResultExtensionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CloudBackupHelper {
   public static final String appName;

   static {
      // The name is read once at class load, so the application object must exist by then.
      String name = AppUtilsKt.getApp().getString(R.string.app_name);
      Intrinsics.checkNotNullExpressionValue(name, "app.getString(R.string.app_name)");
      appName = name;
   }

   public static final Drive requiredDriveService() {
      try {
         Drive service = ResultExtensionsKt.getOrNull(GoogleAuthManager.authState.getValue());
         if (service == null) {
            throw new Exception("Not logged");
         }
         return service;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * This generic throw lets checked exceptions pass through without a throws clause. The
    * RuntimeException return type only lets callers write throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
