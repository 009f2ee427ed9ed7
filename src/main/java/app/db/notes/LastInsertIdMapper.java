/*
 * Singleton mapper that reads column 0 as a Long, as returned by SELECT last_insert_rowid(); a SQL
 * NULL there fails Intrinsics.checkNotNull, otherwise the value comes back as read.
 */
package app.db.notes;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.sqldelight.db.SqlCursor;
import kotlin.jvm.internal.Lambda;

public final class LastInsertIdMapper extends Lambda<Long> implements Function1<SqlCursor, Long> {
    public static final LastInsertIdMapper INSTANCE = new LastInsertIdMapper();

    public LastInsertIdMapper() {
        super(1);
    }

    @Override
    public Long invoke(SqlCursor cursor) {

        Long lastId;
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        lastId = cursor.getLong(0);
        Intrinsics.checkNotNull(lastId);
        return lastId;
    }
}
