package app.db.notes;

import com.squareup.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the title column; a null title throws NullPointerException.
 */
public final class TitleMapper extends Lambda implements Function1 {
    public static final TitleMapper INSTANCE = new TitleMapper();

    public TitleMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object argument) {
        SqlCursor cursor = (SqlCursor) argument;
        String title = cursor.getString(0);
        Intrinsics.checkNotNull(title);
        return title;
    }
}
