/*
 * Turns each row of the getSortedDesc result into its int id. The id is read from column 0,
 * checkNotNull guards against null, and a cast narrows the long; SortedAscIdMapper does the same
 * for the ascending query.
 */
package app.db.notes;

import com.squareup.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SortedDescIdMapper extends Lambda implements Function1 {
    public static final SortedDescIdMapper INSTANCE = new SortedDescIdMapper();

    public SortedDescIdMapper() {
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
