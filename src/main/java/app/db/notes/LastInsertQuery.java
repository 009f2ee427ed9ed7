/*
 * Implements NoteStore with a query for the most recent rowid and a clear that empties both
 * tables. The query registers in this class's own listeners list; clear notifies label and note
 * lists reached through the shared NotesDatabase, and that list is not among them.
 */
package app.db.notes;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.QueryKt;
import com.squareup.sqldelight.db.SqlDriver;
import notes.NoteStore;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import com.squareup.sqldelight.TransacterImpl;

public final class LastInsertQuery extends TransacterImpl implements NoteStore {


    /**
     * Only getLastInsertId registers here; clear does not include this list when it notifies.
     */
    public final List<Query<?>> listeners;


    public final SqlDriver driver;

    public final NotesDatabase database;




    public LastInsertQuery( NotesDatabase database,SqlDriver driver) {

        super(driver);

        this.driver = driver;

        this.database = database;

        this.listeners = new CopyOnWriteArrayList<>();
    }

    @Override
    public Query<Long> getLastInsertId() {

        // Reads through LastInsertIdMapper, so a NULL result fails its checkNotNull.
        return QueryKt.Query( -1483674932, this.listeners, this.driver, "common.sq", "lastInsert", "SELECT last_insert_rowid()", LastInsertIdMapper.INSTANCE);
    }





    @Override
    public void clear() {

        // Notes are deleted before labels; both statements take no parameters, so the binder is
        // null.
        driver.execute(2143389185, "DELETE FROM note_table", 0, null);
        driver.execute(2143389186, "DELETE FROM label_table", 0, null);

        // Notifies the same fourteen lists as deleteLabels, five for labels and nine for notes,
        // once after both deletes.
        notifyQueries( 1870384720, new Function0() {
            @Override
            public final Object invoke() {

                return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(database.labelQueries.countedQueries,
                        database.labelQueries.usedQueries), database.noteQueries.singleQueries), database.noteQueries.allQueries), database.noteQueries.sortedAscQueries), database.noteQueries.sortedDescQueries), database.noteQueries.reminderQueries), database.noteQueries.checkExistQueries), database.noteQueries.titleQueries), database.noteQueries.textQueries), database.noteQueries.favoriteCountQueries), database.labelQueries.titleQueries), database.labelQueries.singleQueries), database.labelQueries.allQueries);

            }});
    }



}
