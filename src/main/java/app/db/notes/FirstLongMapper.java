/*
 * Returns the first column of a cursor row as a Long, which is how NoteQueries.countFavorites
 * reads its count(id) result. checkNotNull throws when that column is null.
 */
package app.db.notes;

import com.squareup.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FirstLongMapper extends Lambda implements Function1 {
    public static final FirstLongMapper INSTANCE = new FirstLongMapper();

    public FirstLongMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object argument) {
        SqlCursor cursor = (SqlCursor) argument;
        Long value = cursor.getLong(0);
        Intrinsics.checkNotNull(value);
        return value;
    }
}
