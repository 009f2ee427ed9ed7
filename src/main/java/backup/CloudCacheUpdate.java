/*
 * Coroutine body that overwrites cloud-cache.txt in app-private storage with the serialized form
 * of the given list, which CloudCacheGetCached later reads back. MODE_PRIVATE truncates any
 * earlier content, so after a successful run the file holds only the latest list. The body runs
 * without suspending, and a failure is rethrown to the caller unchanged.
 */
package backup;

import android.content.Context;
import app.backup.BackupFile;
import app.util4.AppUtilsKt;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.alrevex.privatenote.backup.CloudCache$updateCache$2", f = "CloudBackup.kt", l = {}, m = "invokeSuspend")
public final class CloudCacheUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    // The list captured at construction, which create and invoke hand on to each new instance.
    public final List<BackupFile.Cloud> cache;

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            ResultKt.throwOnFailure($result);
            FileOutputStream outputStream = AppUtilsKt.getApplication().openFileOutput("cloud-cache.txt", Context.MODE_PRIVATE);
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream));
            try {
                writer.write(BackupFormatKt.serialize(cache));
            } finally {
                // Closing in finally flushes the buffered text on success and still releases the
                // stream if the write throws.
                writer.close();
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation completion) {
        return (Continuation<Unit>) (Continuation) (new CloudCacheUpdate(cache, (Continuation) completion));
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Runs a fresh instance and discards its result, so invoke always returns Unit.
        new CloudCacheUpdate(cache, (Continuation) p2).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    public CloudCacheUpdate(List<BackupFile.Cloud> cache, Continuation<? super CloudCacheUpdate> completion) {
        super(2, (Continuation) completion);
        this.cache = cache;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
