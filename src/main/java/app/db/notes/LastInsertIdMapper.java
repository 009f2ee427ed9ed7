package app.db.notes;

import function.l_2;
import s5.i_2;
import t1.d_2;

import app.db.driver.Cursor2;

public final class LastInsertIdMapper extends i_2 implements l_2<Cursor2, Long> {
    public static final LastInsertIdMapper INSTANCE = new LastInsertIdMapper();

    public LastInsertIdMapper() {
        super(1);
    }

    @Override
    public Long p(Cursor2 cursor) {

        Long lastId;
        d_2.d(cursor, "cursor");
        // Reads column 0, the only column that SELECT last_insert_rowid() returns.
        lastId = cursor.getLong(0);
        d_2.b(lastId);
        return lastId;
    }
}
