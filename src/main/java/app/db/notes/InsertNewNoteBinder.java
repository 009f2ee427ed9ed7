/*
 * Binds a Note's fields, all except its id, to the seven parameters of NoteQueries.insertNote. The
 * order is type, title, content, date, favorite, reminder, label, the same as the INSERT column
 * list.
 */
package app.db.notes;

import com.squareup.sqldelight.db.SqlPreparedStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import notes.Note;

public final class InsertNewNoteBinder extends Lambda implements Function1 {
    public final Note note;

    public InsertNewNoteBinder(Note note) {
        super(1);
        this.note = note;
    }

    @Override
    public Object invoke(Object argument) {
        SqlPreparedStatement statement = (SqlPreparedStatement) argument;
        Integer type = this.note.type;
        // A null type is bound as SQL NULL rather than unboxed.
        statement.bindLong(1, type == null ? null : Long.valueOf(type.intValue()));
        statement.bindString(2, this.note.title);
        statement.bindString(3, this.note.content);
        statement.bindLong(4, this.note.date);
        // The boolean is stored as 1 or 0, which the favorite != 0 filters and the == 1 checks in
        // the row mappers rely on.
        byte favorite;
        if (this.note.favorite) {
            favorite = 1;
        } else {
            favorite = 0;
        }

        statement.bindLong(5, (long) favorite);
        statement.bindString(6, this.note.reminder);
        statement.bindLong(7, (long) this.note.label);
        return Unit.INSTANCE;
    }
}
