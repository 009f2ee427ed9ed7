/*
 * Maps the first column of a cursor row to an int, the id returned by NoteQueries.checkExist.
 * checkNotNull throws if that column is null, and a plain cast narrows the long.
 */
package app.db.notes;

import com.squareup.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExistsMapper extends Lambda implements Function1 {
    public static final ExistsMapper INSTANCE = new ExistsMapper();

    public ExistsMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object argument) {
        SqlCursor cursor = (SqlCursor) argument;
        Long value = cursor.getLong(0);
        Intrinsics.checkNotNull(value);
        return (int) value.longValue();
    }
}
