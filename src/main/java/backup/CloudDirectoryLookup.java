/*
 * Finds the Drive folder named after the app, creates it when none exists, and returns it as a
 * Drive File. Both the search and the create are blocking network calls made inside invokeSuspend,
 * which does not switch threads itself. Any failure, including Drive API errors, is rethrown
 * unchanged.
 */
package backup;

import java.util.List;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
    c = "com.sampledev.privatenote.backup.CloudBackupKt$getDirectory$2",
    f = "CloudBackup.kt",
    l = {},
    m = "invokeSuspend"
)
public final class CloudDirectoryLookup extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Drive service;

   @Override
   public Object invoke(Object p1, Object p2) {
      // Runs the body immediately with Unit and returns the found or created folder.
      return new CloudDirectoryLookup(this.service, (Continuation) p2).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      try {
         ResultKt.throwOnFailure($result);
         // Searches the user's Drive space for folders named exactly after the app, asking only
         // for each file's id.
         List<File> files = this.service.files().list()
            .setQ("mimeType = 'application/vnd.google-apps.folder' and name = '" + CloudBackupHelper.appName + '\'')
            .setSpaces("drive")
            .setFields("files(id)")
            .execute()
            .getFiles();
         Intrinsics.checkNotNullExpressionValue(files, "result.files");
         // With several matches the first one listed wins, and that File carries only its id.
         File directory = files.isEmpty() ? null : files.get(0);
         if (directory == null) {
            // With no match, a new folder with the app name is created; it has no parent set, so
            // it lands at the top level.
            File newFile = new File();
            newFile.setName(CloudBackupHelper.appName);
            newFile.setMimeType("application/vnd.google-apps.folder");
            directory = this.service.files().create(newFile).execute();
         }
         Intrinsics.checkNotNull(directory);
         return directory;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public CloudDirectoryLookup(Drive service, Continuation<? super CloudDirectoryLookup> completion) {
      super(2, (Continuation) completion);
      this.service = service;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new CloudDirectoryLookup(this.service, (Continuation) completion);
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
