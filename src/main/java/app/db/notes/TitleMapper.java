package app.db.notes;

import function.l_2;
import s5.i_2;
import t1.d_2;

import app.db.driver.Cursor2;

public final class  TitleMapper extends i_2 implements l_2<Cursor2, String> {
    public static final  TitleMapper INSTANCE = new   TitleMapper();

    public TitleMapper() {
        super(1);
    }

    @Override
    public String p(Cursor2 cursor) {

        d_2.d(cursor, "cursor");
        // Column 0 is the only column of SELECT name. A NULL name reaches d_2.b as null.
        String title = cursor.getString(0);
        d_2.b(title);
        return title;
    }
}
