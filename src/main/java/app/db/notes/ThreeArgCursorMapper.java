/*
 * Adapts a three-argument function into a cursor mapper: column 0 becomes an int id, columns 1 and
 * 2 become non-null strings, and all three go to transform.
 */
package app.db.notes;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.sqldelight.db.SqlCursor;

public final class ThreeArgCursorMapper extends Lambda<Object> implements Function1<SqlCursor, Object> {
    public final Function3<Integer, String, String, Object> transform;

    @SuppressWarnings("unchecked")
    public ThreeArgCursorMapper(Function3<? super Integer, ? super String, ? super String, Object> transform) {
        super(1);
        // The unchecked cast drops the wildcards; invoke only passes Integer and String values,
        // which the original bounds accept.
        this.transform = (Function3<Integer, String, String, Object>) transform;
    }

    @Override
    public Object invoke(SqlCursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Long id = cursor.getLong(0);
        Intrinsics.checkNotNull(id);
        // The int cast keeps the low 32 bits of the id.
        Integer noteId = (int) id.longValue();
        String title = cursor.getString(1);
        Intrinsics.checkNotNull(title);
        String content = cursor.getString(2);
        Intrinsics.checkNotNull(content);
        return transform.invoke(noteId, title, content);
    }
}
