package app.db.notes;

import r5.l_2;
import s5.i_2;
import t1.d_2;

import com.squareup.sqldelight.db.SqlCursor;
import kotlin.jvm.internal.Lambda;

public final class LastInsertIdMapper extends Lambda<Long> implements l_2<SqlCursor, Long> {
    public static final LastInsertIdMapper INSTANCE = new LastInsertIdMapper();

    public LastInsertIdMapper() {
        super(1);
    }

    @Override
    public Long p(SqlCursor cursor) {

        Long lastId;
        d_2.d(cursor, "cursor");
        // Reads column 0, the only column that SELECT last_insert_rowid() returns.
        lastId = cursor.getLong(0);
        d_2.b(lastId);
        return lastId;
    }
}
