/*
 * Binds one note id as parameter 1 of the DELETE run by NoteQueries.removeNote. The driver calls
 * invoke with the prepared statement, and the result is always Unit.
 */
package app.db.notes;

import com.squareup.sqldelight.db.SqlPreparedStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteNoteBinder extends Lambda implements Function1 {
    public final int id;

    public DeleteNoteBinder(int id) {
        super(1);
        this.id = id;
    }

    @Override
    public Object invoke(Object argument) {
        SqlPreparedStatement statement = (SqlPreparedStatement) argument;
        statement.bindLong(1, (long) this.id);
        return Unit.INSTANCE;
    }
}
