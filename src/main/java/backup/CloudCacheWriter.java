/*
 * A coroutine body that appends one cloud backup entry, serialized as a one-element list, to the
 * private file cloud-cache.txt. Each invoke builds a fresh instance with the given continuation
 * and runs its body at once, so the file write happens on the calling thread.
 */
package backup;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import android.content.Context;

import app.backup.BackupFile;
import app.util4.AppUtilsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
    c = "com.sampledev.privatenote.backup.CloudCache$addFile$2",
    f = "CloudBackup.kt",
    l = {},
    m = "invokeSuspend"
)
public final class CloudCacheWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackupFile.Cloud cacheState;

    @Override
    public Object invoke(Object p1, Object p2) {
        // The body's return value is dropped and Unit is returned in its place.
        new CloudCacheWriter(this.cacheState, (Continuation) p2).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    public CloudCacheWriter(BackupFile.Cloud cacheState, Continuation<? super CloudCacheWriter> completion) {
        // Arity 2 matches Function2; invoke ignores its first argument.
        super(2, (Continuation) completion);
        this.cacheState = cacheState;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CloudCacheWriter(this.cacheState, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            // Rethrows if the coroutine was resumed with a failure.
            ResultKt.throwOnFailure($result);
            // Appends to the existing cache file
            FileOutputStream output = AppUtilsKt.getApp().openFileOutput("cloud-cache.txt", Context.MODE_APPEND);
            // The writer uses the platform default charset, and buffered text reaches the file
            // only when the writer is closed.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(output));
            try {
                writer.write(BackupFormatKt.serialize(CollectionsKt.listOf(this.cacheState)));
            } finally {
                // Closing the writer also closes the underlying file stream, even when write
                // throws.
                writer.close();
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
