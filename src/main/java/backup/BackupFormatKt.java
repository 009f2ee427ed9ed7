/*
 * Turns cloud backup entries into the line-based text that CloudCacheGetCached parses back,
 * writing one newline-terminated line per entry.
 */
package backup;

import app.backup.BackupData;
import app.backup.BackupFile;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BackupFormatKt {
    public static final String serialize(List<BackupFile.Cloud> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        StringBuilder sb = new StringBuilder();
        Iterator<BackupFile.Cloud> iterator = list.iterator();
        while (iterator.hasNext()) {
            BackupFile entry = iterator.next();
            BackupData data = entry.data;
            // An entry with data writes id;size;version;date;notes;labels;witness, the order the
            // reader indexes as fields 0 to 6. A null witness becomes the text "null", which the
            // reader's toIntOrNull turns back into null. An entry without data writes only its id,
            // which the reader restores as an entry with no data.
            sb.append(data != null
                    ? entry.id + ";" + data.getSize() + ";" + data.getVersion() + ";" + data.getDateInMillis() + ";" + data.getNbNotes() + ";" + data.getNbLabels()
                    + ";" + data.getWitness() + "\n" : Intrinsics.stringPlus(entry.id, "\n"));
        }
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "buffer.toString()");
        return result;
    }
}
