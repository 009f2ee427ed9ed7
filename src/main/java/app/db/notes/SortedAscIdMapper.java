/*
 * Reads the id column of each row that getSortedAsc returns and narrows it to int. checkNotNull
 * throws if the column is null, and the body is the same as SortedDescIdMapper's.
 */
package app.db.notes;

import com.squareup.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SortedAscIdMapper extends Lambda implements Function1 {
    public static final SortedAscIdMapper INSTANCE = new SortedAscIdMapper();

    public SortedAscIdMapper() {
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
