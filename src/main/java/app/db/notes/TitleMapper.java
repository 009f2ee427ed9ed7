package app.db.notes;

import com.squareup.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        // Column 0 is the only column of SELECT name. A NULL name reaches Intrinsics.checkNotNull as null.
        String title = cursor.getString(0);
        Intrinsics.checkNotNull(title);
        return title;
    }
}
