/*
 * Maps one row of the getAllReminders query, its id and reminder text, to the caller's type
 * through the Function2 passed to NoteQueries.filterNotes.
 */
package app.db.notes;

import com.squareup.sqldelight.db.SqlCursor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReminderMapper extends Lambda implements Function1 {
    public final Function2 mapper;

    public ReminderMapper(Function2 mapper) {
        super(1);
        this.mapper = mapper;
    }

    @Override
    public Object invoke(Object argument) {
        SqlCursor cursor = (SqlCursor) argument;
        // Both columns are required: checkNotNull throws on a null id or a null reminder.
        Long value = cursor.getLong(0);
        Intrinsics.checkNotNull(value);
        Integer id = (int) value.longValue();
        String reminder = cursor.getString(1);
        Intrinsics.checkNotNull(reminder);
        return mapper.invoke(id, reminder);
    }
}
