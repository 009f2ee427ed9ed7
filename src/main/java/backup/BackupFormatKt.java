package backup;

import app.backup.BackupData;
import app.backup.BackupEntry;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class BackupFormatKt {
    public static final String serialize(List<BackupEntry.Item> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        StringBuilder sb = new StringBuilder();
        Iterator<BackupEntry.Item> iterator = list.iterator();
        while (iterator.hasNext()) {
            BackupEntry entry = iterator.next();
            BackupData data = entry.data;
            sb.append(data != null
                    ? entry.name + "" + data.size + "" + data.version + "" + data.date + "" + data.notes + "" + data.labels
                    + "" + data.keyId + "" : Intrinsics.stringPlus(entry.name, ""));
        }
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "buffer.toString()");
        return result;
    }
}
