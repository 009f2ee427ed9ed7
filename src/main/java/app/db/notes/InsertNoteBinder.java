/*
 * Binds every Note field, id first, to the eight parameters of NoteQueries.insertNoteWithId. That
 * INSERT names no columns, so the values are matched to the table's columns in order and the
 * binding order here must follow the table definition.
 */
package app.db.notes;

import com.squareup.sqldelight.db.SqlPreparedStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import notes.Note;

public final class InsertNoteBinder extends Lambda implements Function1 {
    public final Note note;

    public InsertNoteBinder(Note note) {
        super(1);
        this.note = note;
    }

    @Override
    public Object invoke(Object argument) {
        SqlPreparedStatement statement = (SqlPreparedStatement) argument;
        int noteId = this.note.noteId;
        statement.bindLong(1, (long) noteId);
        Integer type = this.note.type;
        // As in InsertNewNoteBinder, a missing type becomes SQL NULL.
        statement.bindLong(2, type == null ? null : Long.valueOf(type.intValue()));
        statement.bindString(3, this.note.title);
        statement.bindString(4, this.note.content);
        statement.bindLong(5, this.note.date);
        // true is stored as 1 and false as 0.
        byte favorite;
        if (this.note.favorite) {
            favorite = 1;
        } else {
            favorite = 0;
        }

        statement.bindLong(6, (long) favorite);
        statement.bindString(7, this.note.reminder);
        statement.bindLong(8, (long) this.note.label);
        return Unit.INSTANCE;
    }
}
