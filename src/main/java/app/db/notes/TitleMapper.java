package app.db.notes;

import com.squareup.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import t1.d_2;

/**
 * Returns the title column; a null title throws NullPointerException.
 */
public final class TitleMapper extends Lambda implements Function1 {
    public static final  TitleMapper INSTANCE = new   TitleMapper();

    public TitleMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object argument) {
        SqlCursor cursor = (SqlCursor) argument;
        d_2.d(cursor, "cursor");
        // Column 0 is the only column of SELECT name. A NULL name reaches d_2.b as null.
        String title = cursor.getString(0);
        d_2.b(title);
        return title;
    }
}
