/*
 * Binds title, content and date at parameters 1 to 3 and the note id at 4. This matches the
 * placeholder order of NoteQueries.updateNote, which sets title, content and date where id
 * matches.
 */
package app.db.notes;

import com.squareup.sqldelight.db.SqlPreparedStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UpdateNoteBinder extends Lambda implements Function1 {
    public final String title;
    public final String content;
    public final long date;
    public final int id;

    public UpdateNoteBinder(String title, String content, long date, int id) {
        super(1);
        this.title = title;
        this.content = content;
        this.date = date;
        this.id = id;
    }

    @Override
    public Object invoke(Object argument) {
        SqlPreparedStatement statement = (SqlPreparedStatement) argument;
        statement.bindString(1, this.title);
        statement.bindString(2, this.content);
        statement.bindLong(3, this.date);
        // The id is bound last because the WHERE placeholder comes after the three SET
        // placeholders.
        statement.bindLong(4, (long) this.id);
        return Unit.INSTANCE;
    }
}
