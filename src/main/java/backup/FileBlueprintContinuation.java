/*
 * Saved state for a suspended CloudBackupSource.getFileBlueprint call: two stored locals, the
 * resume result and a label.
 */
package backup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.sampledev.privatenote.backup.CloudBackupSource",
   f = "CloudBackup.kt",
   l = {49},
   m = "getFileBlueprint"
)
public final class FileBlueprintContinuation extends ContinuationImpl {
   public Object L$0;
   public Object L$1;
   public Object result;
   public int label;
   public final CloudBackupSource outer;

   public FileBlueprintContinuation(CloudBackupSource $outer, Continuation<? super FileBlueprintContinuation> $completion) {
      super((Continuation) $completion);
      this.outer = $outer;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit is set on label before this object goes back to getFileBlueprint along with
      // the resume result.
      this.label |= Integer.MIN_VALUE;
      return CloudBackupSource.getFileBlueprint(this.outer, null, null, this);
   }
}
