/*
 * Turns one row of SELECT * FROM note_table into the caller's type, using the Function8 that
 * NoteQueries.queryNotesWith supplies. It reads the eight columns by position, converts them and
 * passes them on in table order: id, type, title, content, date, favorite, reminder, label.
 */
package app.db.notes;

import com.squareup.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoteMapper extends Lambda implements Function1 {
    public final Function8 mapper;

    public NoteMapper(Function8 mapper) {
        super(1);
        this.mapper = mapper;
    }

    @Override
    public Object invoke(Object argument) {
        SqlCursor cursor = (SqlCursor) argument;
        Long value = cursor.getLong(0);
        Intrinsics.checkNotNull(value);
        Integer id = (int) value.longValue();
        value = cursor.getLong(1);
        Integer type;
        // type is the only column allowed to be null. Every other value read here goes through
        // checkNotNull, which throws on null.
        if (value != null) {
            long typeValue = value;
            type = (int) typeValue;
        } else {
            type = null;
        }

        String title = cursor.getString(2);
        Intrinsics.checkNotNull(title);
        String content = cursor.getString(3);
        Intrinsics.checkNotNull(content);
        value = cursor.getLong(4);
        Intrinsics.checkNotNull(value);
        long date = value;
        value = cursor.getLong(5);
        Intrinsics.checkNotNull(value);
        Boolean favorite;
        // Only a stored 1 yields true. A 0, or any other number such as 2, yields false.
        if (value.longValue() == 1L) {
            favorite = true;
        } else {
            favorite = false;
        }

        String reminder = cursor.getString(6);
        Intrinsics.checkNotNull(reminder);
        value = cursor.getLong(7);
        Intrinsics.checkNotNull(value);
        long label = value;
        // id and label are narrowed from long to int by plain casts before the callback.
        return mapper.invoke(id, type, title, content, date, favorite, reminder, (int) label);
    }
}
