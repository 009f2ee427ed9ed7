/*
 * Binds the label at parameter 1 and the note id at parameter 2, matching NoteQueries.moveNote's
 * SET label = ? WHERE id = ?. Both ints are widened to long.
 */
package app.db.notes;

import com.squareup.sqldelight.db.SqlPreparedStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetLabelBinder extends Lambda implements Function1 {
    public final int label;
    public final int id;

    public SetLabelBinder(int label, int id) {
        super(1);
        this.label = label;
        this.id = id;
    }

    @Override
    public Object invoke(Object argument) {
        SqlPreparedStatement statement = (SqlPreparedStatement) argument;
        statement.bindLong(1, (long) this.label);
        statement.bindLong(2, (long) this.id);
        return Unit.INSTANCE;
    }
}
