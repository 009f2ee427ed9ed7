/*
 * Binds each id of a collection to consecutive statement parameters, filling the IN list of
 * NoteQueries.deleteNotes. That list has one placeholder per id, so the collection size is also
 * the statement's parameter count.
 */
package app.db.notes;

import com.squareup.sqldelight.db.SqlPreparedStatement;

import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteNotesBinder extends Lambda implements Function1 {
    public final Collection<Integer> ids;

    public DeleteNotesBinder(Collection<Integer> ids) {
        super(1);
        this.ids = ids;
    }

    @Override
    public Object invoke(Object argument) {
        SqlPreparedStatement statement = (SqlPreparedStatement) argument;
        Iterator<Integer> iterator = this.ids.iterator();

        int index = 0;
        while (iterator.hasNext()) {
            Object id = iterator.next();
            // index becomes negative only when the count passes Integer.MAX_VALUE ids.
            // throwIndexOverflow then throws, so the line after it is never reached.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            int value = ((Number) id).intValue();
            int next = index + 1;
            // Statement parameters start at 1, so ids [4, 7, 9] bind 4 at position 1, 7 at 2 and 9
            // at 3.
            statement.bindLong(index + 1, (long) value);
            index = next;
        }

        return Unit.INSTANCE;
    }
}
