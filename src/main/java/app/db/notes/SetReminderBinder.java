/*
 * Supplies the two parameters of NoteQueries.updateReminder: the reminder text at 1 and the note
 * id at 2. The read queries treat the text 'false' as meaning no reminder, so storing that value
 * removes the note from the reminder filters.
 */
package app.db.notes;

import com.squareup.sqldelight.db.SqlPreparedStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetReminderBinder extends Lambda implements Function1 {
    public final String reminder;
    public final int id;

    public SetReminderBinder(String reminder, int id) {
        super(1);
        this.reminder = reminder;
        this.id = id;
    }

    @Override
    public Object invoke(Object argument) {
        SqlPreparedStatement statement = (SqlPreparedStatement) argument;
        statement.bindString(1, this.reminder);
        statement.bindLong(2, (long) this.id);
        return Unit.INSTANCE;
    }
}
