package app.db.notes;

import function.l_2;
import function.q_2;
import s5.i_2;
import t1.d_2;

import app.db.driver.Cursor2;

public final class ThreeArgCursorMapper extends i_2 implements l_2<Cursor2, Object> {
    public final q_2<Integer, String, String, Object> transform;

    @SuppressWarnings("unchecked")
    public ThreeArgCursorMapper(q_2<? super Integer, ? super String, ? super String, Object> function3) {
        super(1);
        // The unchecked cast holds because transform is only called with Integer, String and
        // String, which the wildcard bounds accept.
        this.transform = (q_2<Integer, String, String, Object>) function3;
    }

    @Override
    public Object p(Cursor2 cursor) {
        d_2.d(cursor, "cursor");
        q_2<Integer, String, String, Object> function3 = this.transform;
        Long id = cursor.getLong(0);
        d_2.b(id);
        // Expects an id and two text values in columns 0 to 2. The id is narrowed to int.
        Integer num = (int) id.longValue();
        String str = cursor.getString(1);
        d_2.b(str);
        String str2 = cursor.getString(2);
        d_2.b(str2);
        return function3.m(num, str, str2);
    }
}
