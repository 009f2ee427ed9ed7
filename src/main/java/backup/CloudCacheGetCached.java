/*
 * Coroutine body that loads the cached list of cloud backups from the app-private file
 * cloud-cache.txt. If that file is not among the app's files it returns an empty list. Otherwise
 * it reads all the text, splits it into lines and each line into semicolon fields, and builds one
 * BackupFile.Cloud per line in the format that BackupFormatKt.serialize writes through
 * CloudCacheUpdate. The body has no suspension point, so the whole read happens in one
 * invokeSuspend call, and any exception, parse errors included, reaches the caller unchanged.
 */
package backup;

import app.backup.BackupData;
import app.backup.BackupFile;
import app.util4.AppUtilsKt;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@DebugMetadata(c = "com.alrevex.privatenote.backup.CloudCache$getCached$2", f = "CloudBackup.kt", l = {}, m = "invokeSuspend")
public final class CloudCacheGetCached extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            ResultKt.throwOnFailure($result);
            // Checking fileList first avoids the FileNotFoundException that openFileInput throws
            // when the cache has never been written.
            String[] files = AppUtilsKt.getApplication().fileList();
            Intrinsics.checkNotNullExpressionValue(files, "app.fileList()");
            Object entries;
            if (ArraysKt.contains(files, "cloud-cache.txt")) {
                FileInputStream stream = AppUtilsKt.getApplication().openFileInput("cloud-cache.txt");
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                StringWriter writer = new StringWriter();
                // Reads in 8 KB chunks until read returns -1, keeping the whole file in memory.
                char[] buffer = new char[8192];
                while (true) {
                    int read = reader.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    writer.write(buffer, 0, read);
                }
                String data = writer.toString();
                Intrinsics.checkNotNullExpressionValue(data, "buffer.toString()");
                List<String> lines = StringsKt.split(data, new char[]{'\n'}, false, 0);
                // the last element follows the final separator and holds no entry
                int count = lines.size() - 1;
                ArrayList<BackupFile.Cloud> items = new ArrayList<>(count);
                entries = items;
                for (int index = 0; index < count; index++) {
                    List<String> fields = StringsKt.split(lines.get(index), new char[]{';'}, false, 0);
                    String name = fields.get(0);
                    BackupFile.Cloud item;
                    // A line with only one field was written for an entry that had no data.
                    if (fields.size() == 1) {
                        item = new BackupFile.Cloud(name, null);
                    } else {
                        // Fields are read by position: a line with two to six fields throws
                        // IndexOutOfBoundsException, and a non-numeric field throws
                        // NumberFormatException, both of which propagate.
                        long size = Long.parseLong(fields.get(1));
                        String version = fields.get(2);
                        long date = Long.parseLong(fields.get(3));
                        int notes = Integer.parseInt(fields.get(4));
                        int labels = Integer.parseInt(fields.get(5));
                        // toIntOrNull turns the "null" text written for a missing witness into
                        // null instead of throwing.
                        Integer keyId = StringsKt.toIntOrNull(fields.get(6));
                        item = new BackupFile.Cloud(name, new BackupData(version, date, notes, labels, size, keyId));
                    }
                    items.add(item);
                }
                reader.close();
                return entries;
            }
            entries = EmptyList.INSTANCE;
            return entries;
        } catch (Throwable thrown) {
            // Rethrows checked exceptions such as IOException without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation completion) {
        return (Continuation<Unit>) (Continuation) (new CloudCacheGetCached(completion));
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Builds a fresh instance and runs the body directly, returning the list it produces.
        return new CloudCacheGetCached((Continuation) p2).invokeSuspend(Unit.INSTANCE);
    }

    public CloudCacheGetCached(Continuation<? super CloudCacheGetCached> completion) {
        super(2, (Continuation) completion);
    }

    // The cast to T is erased, so the original Throwable is thrown unchanged; the RuntimeException
    // return type lets callers write "throw sneakyThrow(...)".
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
