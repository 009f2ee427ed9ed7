/*
 * Binds the statement of NoteQueries.updateFavorites. The favorite flag goes to parameter 1, and
 * each id of the collection goes to the following positions, filling an IN list sized to the
 * collection.
 */
package app.db.notes;

import com.squareup.sqldelight.db.SqlPreparedStatement;

import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetFavoriteForIdsBinder extends Lambda implements Function1 {
    public final boolean favorite;
    public final Collection<Integer> ids;

    public SetFavoriteForIdsBinder(boolean favorite, Collection<Integer> ids) {
        super(1);
        this.favorite = favorite;
        this.ids = ids;
    }

    @Override
    public Object invoke(Object argument) {
        SqlPreparedStatement statement = (SqlPreparedStatement) argument;
        statement.bindLong(1, this.favorite ? 1L : 0L);
        Iterator<Integer> iterator = this.ids.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object id = iterator.next();
            // A negative index means the count passed Integer.MAX_VALUE. throwIndexOverflow throws
            // before any wrong position is bound.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            int value = ((Number) id).intValue();
            // Example: ids [4, 7] bind 4 at position 2 and 7 at position 3, so the statement needs
            // ids.size() + 1 = 3 parameters.
            int next = index + 1;
            // Position 1 holds the favorite flag
            statement.bindLong(index + 2, (long) value);
            index = next;
        }

        return Unit.INSTANCE;
    }
}
