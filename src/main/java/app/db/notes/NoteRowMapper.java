/*
 * Converts one row of SELECT * FROM note_table into the value produced by the Function8 that
 * NoteQueries.findNotes receives. It uses the same column positions and conversions as NoteMapper:
 * id, type, title, content, date, favorite, reminder, label.
 */
package app.db.notes;

import com.squareup.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoteRowMapper extends Lambda implements Function1 {
    public final Function8 mapper;

    public NoteRowMapper(Function8 mapper) {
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
        // A null type column stays null. The other columns go through checkNotNull and throw if
        // they are null.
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
        // favorite is true only for the stored value 1, so 0 and 2 both give false.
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
        // The long id and label are cast to int before the callback runs.
        return mapper.invoke(id, type, title, content, date, favorite, reminder, (int) label);
    }
}
