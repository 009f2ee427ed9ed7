/*
 * Label table access through SQLDelight. Reads return Query objects whose SQL runs against the
 * SqlDriver when they execute, and each registers its listeners in one of the list fields. Writes
 * run driver.execute first and call notifyQueries only afterwards, so a statement that throws
 * notifies nobody. The lists are reached through database.labelQueries, and deleteLabels also
 * reaches database.noteQueries, so the owning NotesDatabase must hold this instance before any
 * write runs. Row mappers read columns 0, 1 and 2 as id, name and color, narrow the longs to int
 * and pass them to a caller-supplied function.
 */
package app.db.notes;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.QueryKt;
import com.squareup.sqldelight.db.SqlCursor;
import com.squareup.sqldelight.db.SqlDriver;
import com.squareup.sqldelight.db.SqlPreparedStatement;
import kotlin.Unit;
import notes.Label;
import notes.LabelRepository;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import com.squareup.sqldelight.TransacterImpl;

/**
 * Each query kind keeps its own listener list. Every write gathers the lists whose results it can
 * change and passes them to notifyQueries.
 */
public final class LabelQueries extends TransacterImpl implements LabelRepository {

    /**
     * Used only inside notify lambdas, to reach the label and note listener lists at the moment a
     * write runs.
     */
    public final NotesDatabase database;
    public final SqlDriver driver;
    public final   List<Query<?>> titleQueries;
    public final   List<Query<?>> singleQueries;
    public final   List<Query<?>> allQueries;
    public final   List<Query<?>> countedQueries;
    public final   List<Query<?>> usedQueries;
    /**
     * Both fields hold the same list objects as usedQueries and countedQueries, so listeners added
     * under either name are notified by every write that includes the original list.
     */
    public final List<Query<?>> labelListQueries;
    public final List<Query<?>> labelCountQueries;

    public LabelQueries(NotesDatabase database, SqlDriver driver) {
        super(driver);

        this.database = database;

        this.driver = driver;

        // Iteration over a CopyOnWriteArrayList sees a snapshot, so listeners can be added or
        // removed while notifyQueries walks a list without ConcurrentModificationException.
        this.titleQueries = new CopyOnWriteArrayList<>();
        this.singleQueries =  new CopyOnWriteArrayList<>();
        this.allQueries = new CopyOnWriteArrayList<>();
        this.countedQueries =  new CopyOnWriteArrayList<>();
        this.usedQueries = new CopyOnWriteArrayList<>();
        this.labelListQueries = this.usedQueries;
        this.labelCountQueries = this.countedQueries;
    }


    /**
     * Inner class, so it registers in the enclosing titleQueries and runs on the enclosing driver;
     * it keeps labelId so each execute binds the same key.
     */
    public final class TitleQuery<T> extends Query<T> {

        public final int labelId;

        public TitleQuery(int labelId, Function1<? super SqlCursor, ? extends T> mapper) {
            super(titleQueries, mapper);
            this.labelId = labelId;
        }

        @Override
        public SqlCursor execute() {
            // The binder runs on every execute and sets parameter 1 to labelId widened to long, so
            // 7 is bound as 7L.
            return driver.executeQuery(1588582048, "SELECT name FROM label_table WHERE id = ?", 1, new Function1<SqlPreparedStatement, Unit>() {

                @Override
                public Unit invoke(SqlPreparedStatement statement) {
                    Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
                    statement.bindLong(1, (long) labelId);
                    return Unit.INSTANCE;
                }
            });
        }

        @Override
        public String toString() {
            return "Label.sq:getTitle";
        }
    }

    /**
     * Same shape as TitleQuery but selects whole rows and registers in singleQueries, which every
     * label write in this class notifies.
     */
    public final class SingleLabelQuery<T> extends Query<T> {

         public final int labelId;

        public SingleLabelQuery(int labelId, Function1<? super SqlCursor, ? extends T> mapper) {
            super(LabelQueries.this.singleQueries, mapper);
            this.labelId = labelId;
        }

        @Override
        public SqlCursor execute() {
            return driver.executeQuery(1972590848, "SELECT * FROM label_table WHERE id = ?", 1, new Function1<SqlPreparedStatement, Unit>() {

                @Override
                public Unit invoke(SqlPreparedStatement statement) {
                    Intrinsics.checkNotNullParameter(statement, "$this$executeQuery");
                    statement.bindLong(1, (long) labelId);
                    return Unit.INSTANCE;
                }
            });
        }

        @Override
        public String toString() {
            return "Label.sq:getSingle";
        }
    }



    @Override
    public Query<String> getLabelName(int i) {
        // The single name column is read by TitleMapper from column 0; a NULL name fails its
        // checkNotNull.
        return new TitleQuery<>(i, TitleMapper.INSTANCE);
    }


    @Override
    public Query<Label> getLabels() {

        // Each row becomes a Label through LabelFactory, and the query listens on allQueries.
        return selectLabels(LabelFactory.INSTANCE);
    }


    @Override
    public void insertLabel(final Label label) {

        // Values bind in label_table column order id, name, color; since id is INTEGER PRIMARY
        // KEY, inserting an id that already exists fails with a SQLite constraint error before
        // notifyQueries is reached.
        this.driver.execute(-831113161, "INSERT INTO label_table VALUES (?, ?, ?)", 3, new Function1<SqlPreparedStatement, Unit>() {

            @Override
            public Unit invoke(SqlPreparedStatement statement) {
                statement.bindLong(1, (long) label.labelId);
                statement.bindString(2, label.labelName);
                statement.bindLong(3, (long) label.color);
                return Unit.INSTANCE;
            }
        });
        // Notifies every label list and no note list; the identifier matches the one given to
        // execute.
        notifyQueries(-831113161, new Function0() {

            @Override
            public Object invoke() {
                return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(database.labelQueries.titleQueries, database.labelQueries.singleQueries), database.labelQueries.allQueries), database.labelQueries.countedQueries),
                        database.labelQueries.usedQueries);
            }
        });

    }

    /**
     * Inserts [label] with its name and color, letting the database assign the id.
     */
    @Override
    public void insertNewLabel(final Label label) {

      // The column list leaves out id, so SQLite assigns the rowid and label.labelId is never
      // read; getLastInsertId in LastInsertQuery selects last_insert_rowid().
      driver.execute(-1145006458,"INSERT INTO label_table (name, color) VALUES (?, ?)",2, new Function1<SqlPreparedStatement, Unit>() {
          @Override
          public Unit invoke(SqlPreparedStatement statement) {

              statement.bindString(1, label.labelName);
              statement.bindLong(2, (long) label.color);
              return Unit.INSTANCE;

          }
      });

      // Same five label lists as insertLabel, under this statement's identifier.
      notifyQueries(-1145006458, new Function0() {

              @Override
              public Object invoke() {
                  return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(database.labelQueries.titleQueries, database.labelQueries.singleQueries), database.labelQueries.allQueries), database.labelQueries.countedQueries),
                          database.labelQueries.usedQueries);
              }
      });
    }

        @Override
        public <T> Query<T> selectLabels(final Function3<? super Integer, ? super String, ? super Integer, ? extends T> mapper) {
            // Registered in allQueries; the mapper below turns each row of SELECT * into the
            // caller's type.
            return QueryKt.Query(-896688151, this.allQueries, driver, "Label.sq", "getAll", "SELECT * FROM label_table", new Function1<SqlCursor, T>() {

                @Override
                public T invoke(SqlCursor cursor) {
                    Intrinsics.checkNotNullParameter(cursor, "cursor");
                    Long id = cursor.getLong(0);
                    // getLong returns null for a SQL NULL. That value goes to Intrinsics.checkNotNull, and
                    // unboxing it afterwards would throw NullPointerException.
                    Intrinsics.checkNotNull(id);
                    // The int cast keeps the low 32 bits, so ids and colors must fit in int:
                    // 4294967297L would read back as 1.
                    Integer labelId = (int) id.longValue();
                    String name = cursor.getString(1);
                    Intrinsics.checkNotNull(name);
                    Long color = cursor.getLong(2);
                    Intrinsics.checkNotNull(color);
                    Integer labelColor = (int) color.longValue();
                    return mapper.invoke(labelId, name, labelColor);
                }
            });
        }


        @Override
        public void deleteLabels(final Collection<Integer> detachedLabels, final Collection<Integer> labelIds) {
            // The string from createArguments is appended after IN, and the parameter count given
            // to execute is the collection size, so the two must agree.
            String placeholders = createArguments(detachedLabels.size());
            // First detaches notes from the labels in detachedLabels by setting their label to -1. The
            // parameter count is detachedLabels.size().
            driver.execute(null, "UPDATE note_table SET label = -1 WHERE label IN " + placeholders, detachedLabels.size(), new Function1<SqlPreparedStatement, Unit>() {

                @Override
                public Unit invoke(SqlPreparedStatement statement) {
                    Intrinsics.checkNotNullParameter(statement, "$this$execute");
                    // The counter is incremented before binding, so values bind from index 1 in
                    // iteration order: for [4, 9], 4 goes to 1 and 9 to 2.
                    Iterator<Integer> it = detachedLabels.iterator();
                    int i = 0;
                    while (it.hasNext()) {
                        i++;
                        statement.bindLong(i, (long) it.next().intValue());
                    }
                    return Unit.INSTANCE;
                }
            });
            // Built separately because labelIds may differ in size from detachedLabels.
            String placeholders2 = createArguments(labelIds.size());
            // Then deletes the labels whose ids are in labelIds, bound the same way.
            driver.execute(null, "DELETE FROM label_table WHERE id IN " + placeholders2, labelIds.size(), new Function1<SqlPreparedStatement, Unit>() {

                @Override
                public Unit invoke(SqlPreparedStatement statement) {
                    Intrinsics.checkNotNullParameter(statement, "$this$execute");
                    Iterator<Integer> it = labelIds.iterator();
                    int i = 0;
                    while (it.hasNext()) {
                        i++;
                        statement.bindLong(i, (long) it.next().intValue());
                    }
                    return Unit.INSTANCE;
                }
            });
            // Sent once after both statements: all five label lists plus nine note lists, since
            // notes' label column changed as well as label_table.
            notifyQueries(-346483510, () -> CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(database.labelQueries.countedQueries, database.labelQueries.usedQueries),
                    database.noteQueries.singleQueries), database.noteQueries.allQueries), database.noteQueries.sortedAscQueries),
                    database.noteQueries.sortedDescQueries), database.noteQueries.reminderQueries), database.noteQueries.checkExistQueries),
                    database.noteQueries.titleQueries), database.noteQueries.textQueries), database.noteQueries.favoriteCountQueries),
                    database.labelQueries.titleQueries), database.labelQueries.singleQueries), database.labelQueries.allQueries));
        }

        @Override
        public void updateLabel(final String name, final int color, final int labelId) {
            Intrinsics.checkNotNullParameter(name, "name");
            // Bind order follows the SQL: name and color for SET, then labelId for WHERE. An id
            // with no row changes nothing, yet notifyQueries still runs.
            driver.execute(-486166969, "UPDATE label_table SET name = ?, color = ? WHERE id = ?", 3, new Function1<SqlPreparedStatement, Unit>() {

                @Override
                public Unit invoke(SqlPreparedStatement statement) {
                    statement.bindString(1, name);
                    statement.bindLong(2, (long) color);
                    statement.bindLong(3, (long) labelId);
                    return Unit.INSTANCE;
                }
            });
            notifyQueries(-486166969, () -> CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(database.labelQueries.titleQueries, database.labelQueries.singleQueries),
                    database.labelQueries.allQueries), database.labelQueries.countedQueries), database.labelQueries.usedQueries));
        }

        @Override
        public <T> Query<T> selectLabelsByKey(final int labelId, final Function3<? super Integer, ? super String, ? super Integer, ? extends T> mapper) {
            // Wraps the mapper in a SingleLabelQuery keyed by labelId, using the same three-column
            // mapping as selectLabels.
            return new SingleLabelQuery<T>(labelId, new Function1<SqlCursor, T>() {

                @Override
                public T invoke(SqlCursor cursor) {
                    Intrinsics.checkNotNullParameter(cursor, "cursor");
                    Long id = cursor.getLong(0);
                    Intrinsics.checkNotNull(id);
                    Integer labelId = (int) id.longValue();
                    String name = cursor.getString(1);
                    Intrinsics.checkNotNull(name);
                    Long color = cursor.getLong(2);
                    Intrinsics.checkNotNull(color);
                    Integer labelColor = (int) color.longValue();
                    return mapper.invoke(labelId, name, labelColor);
                }
            });
        }

        @Override
        public <T> Query<T> filterLabels(final Function3<? super Integer, ? super String, ? super Integer, ? extends T> mapper) {
            // The correlated subquery keeps only labels referenced by at least one note: a label
            // with zero notes is left out. It listens on usedQueries, which deleteLabels and clear
            // notify.
            return QueryKt.Query(-1985879226, usedQueries, driver, "Label.sq", "getAllUsed", "SELECT * FROM label_table WHERE (SELECT count(id) FROM note_table WHERE label = label_table.id) > 0", new Function1<SqlCursor, T>() {

                @Override
                public T invoke(SqlCursor cursor) {
                    Intrinsics.checkNotNullParameter(cursor, "cursor");
                    Long id = cursor.getLong(0);
                    Intrinsics.checkNotNull(id);
                    Integer labelId = (int) id.longValue();
                    String name = cursor.getString(1);
                    Intrinsics.checkNotNull(name);
                    Long color = cursor.getLong(2);
                    Intrinsics.checkNotNull(color);
                    Integer labelColor = (int) color.longValue();
                    return mapper.invoke(labelId, name, labelColor);
                }
            });
        }

        @Override
        public <T> Query<T> mapLabels(final Function4<? super Integer, ? super String, ? super Integer, ? super Long, ? extends T> mapper) {
            // Adds the note count as column 3 and sorts by it, highest first: labels with 5, 0 and
            // 2 notes come out as 5, 2, 0. Registered in countedQueries.
            return QueryKt.Query(-1343011387, this.countedQueries, this.driver, "Label.sq", "getAllCounted", "SELECT *, (SELECT count(id) FROM note_table WHERE label = label_table.id) AS count FROM label_table ORDER BY count DESC", new Function1<SqlCursor, T>() {

                @Override
                public T invoke(SqlCursor cursor) {
                    Intrinsics.checkNotNullParameter(cursor, "cursor");
                    Long id = cursor.getLong(0);
                    Intrinsics.checkNotNull(id);
                    Integer labelId = (int) id.longValue();
                    String name = cursor.getString(1);
                    Intrinsics.checkNotNull(name);
                    Long color = cursor.getLong(2);
                    Intrinsics.checkNotNull(color);
                    Integer labelColor = (int) color.longValue();
                    // The count passes to the mapper as a Long, without the int narrowing applied
                    // to id and color.
                    Long count = cursor.getLong(3);
                    Intrinsics.checkNotNull(count);
                    return mapper.invoke(labelId, name, labelColor, count);
                }
            });
        }
}
