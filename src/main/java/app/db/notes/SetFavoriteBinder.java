/*
 * Binds the parameters of NoteQueries.setNoteFavorite: the favorite flag at position 1 and the
 * note id at position 2 for the WHERE clause.
 */
package app.db.notes;

import com.squareup.sqldelight.db.SqlPreparedStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetFavoriteBinder extends Lambda implements Function1 {
    public final boolean favorite;
    public final int id;

    public SetFavoriteBinder(boolean favorite, int id) {
        super(1);
        this.favorite = favorite;
        this.id = id;
    }

    @Override
    public Object invoke(Object argument) {
        SqlPreparedStatement statement = (SqlPreparedStatement) argument;
        // true is written as 1, so both the favorite != 0 filters and the == 1 checks in the row
        // mappers see it as a favorite.
        statement.bindLong(1, this.favorite ? 1L : 0L);
        statement.bindLong(2, (long) this.id);
        return Unit.INSTANCE;
    }
}
