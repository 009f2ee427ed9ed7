/*
 * Continuation frame for StorageBackupRepository.extractMetadata: it holds the resumed result, a
 * saved file reference and the state label. When resumed, it re-enters extractMetadata with itself
 * as the continuation, so the function carries on from the state stored here.
 */
package backup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrevex.privatenote.backup.StorageBackupRepository", f = "StorageBackup.kt", l = {86}, m = "extractMetadata")
public final class StorageMetadataContinuation extends ContinuationImpl {
    public Object result;
    public Object file;
    public int state;
    public final StorageBackupRepository this$0;

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            this.result = $result;
            // Setting the sign bit marks the frame as being resumed, so extractMetadata reuses
            // this frame instead of making a new one; null is passed for the second argument
            // because the resumed call works from the frame's saved state.
            this.state |= Integer.MIN_VALUE;
            return StorageBackupRepository.extractMetadata(this.this$0, null, this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public StorageMetadataContinuation(StorageBackupRepository repository, Continuation<? super StorageMetadataContinuation> completion) {
        super((Continuation) completion);
        this.this$0 = repository;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
