/*
 * Implements NoteRepository for note_table on a SQLDelight driver. Read methods return Query
 * objects, and each is built with one of nine CopyOnWriteArrayLists so that notifications can
 * reach it. Each write method runs one statement and then passes notifyQueries the same combined
 * list: the nine note lists of database.noteQueries plus the label list and label-count lists of
 * database.labelQueries. Observers of any note or label query therefore re-run after every change.
 * Parameter binding and row conversion are delegated to the small Function1 binder and mapper
 * classes in this package.
 */
package app.db.notes;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.QueryKt;
import com.squareup.sqldelight.TransacterImpl;
import com.squareup.sqldelight.db.SqlCursor;
import com.squareup.sqldelight.db.SqlDriver;
import com.squareup.sqldelight.db.SqlPreparedStatement;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function8;

import notes.Note;
import notes.NoteRepository;
import notes.TextItem;

public final class NoteQueries extends TransacterImpl implements NoteRepository {
    /**
     * database is read only inside the notify lambdas, to reach the label query lists and the note
     * lists through database.noteQueries.
     */
    public final NotesDatabase database;
    /**
     * The driver runs every statement here, and it is also given to TransacterImpl for
     * transactions and notifications.
     */
    public final SqlDriver driver;
    /**
     * There is one list per read statement, and a Query built with a list is notified through it
     * after writes. CopyOnWriteArrayList lets a list change while a notification is iterating over
     * it.
     */
    public final List<Query<?>> singleQueries;
    public final List<Query<?>> allQueries;
    public final List<Query<?>> sortedAscQueries;
    public final List<Query<?>> sortedDescQueries;
    public final List<Query<?>> reminderQueries;
    public final List<Query<?>> checkExistQueries;
    public final List<Query<?>> titleQueries;
    public final List<Query<?>> textQueries;
    public final List<Query<?>> favoriteCountQueries;

    /**
     * All nine lists start empty and are never replaced, since the fields are final.
     */
    public NoteQueries(NotesDatabase database, SqlDriver driver) {
        super(driver);
        this.database = database;
        this.driver = driver;
        this.singleQueries = new CopyOnWriteArrayList();
        this.allQueries = new CopyOnWriteArrayList();
        this.sortedAscQueries = new CopyOnWriteArrayList();
        this.sortedDescQueries = new CopyOnWriteArrayList();
        this.reminderQueries = new CopyOnWriteArrayList();
        this.checkExistQueries = new CopyOnWriteArrayList();
        this.titleQueries = new CopyOnWriteArrayList();
        this.textQueries = new CopyOnWriteArrayList();
        this.favoriteCountQueries = new CopyOnWriteArrayList();
    }

    // Text items with their content and title
    @Override
    public Query<TextItem> getTextItems() {
        // The SQL is fixed and takes no parameters. Rows go to ThreeArgCursorMapper, which wraps
        // NoteTextFactory, and the query is listed in textQueries.
        return QueryKt.Query(904836959,
                this.textQueries,
                this.driver,
                "Note.sq",
                "getText",
                "SELECT id, title, content FROM note_table",
                (Function1) new ThreeArgCursorMapper(NoteTextFactory.INSTANCE));
    }

    // Updates title, content and date of the note with the given ID
    @Override
    public void updateNote(String title, String content, long date, int id) {
        // 868233818 identifies this statement to the driver and to notifyQueries. The 4 is the
        // parameter count, which must match the four values UpdateNoteBinder binds.
        this.driver.execute(868233818, "UPDATE note_table SET title = ?, content = ?, date = ? WHERE id = ?", 4, new UpdateNoteBinder(title, content, date, id));
        // Every query reading note_table has to be refreshed
        this.notifyQueries(868233818, () -> {
            LabelQueries labels = this.database.labelQueries;
            // The chained plus calls build a new list: labelListQueries and labelCountQueries
            // first, then the nine note lists. Every write method below builds this same list.
            return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    labels.labelListQueries, labels.labelCountQueries), this.database.noteQueries.singleQueries),
                    this.database.noteQueries.allQueries), this.database.noteQueries.sortedAscQueries),
                    this.database.noteQueries.sortedDescQueries), this.database.noteQueries.reminderQueries),
                    this.database.noteQueries.checkExistQueries), this.database.noteQueries.titleQueries),
                    this.database.noteQueries.textQueries), this.database.noteQueries.favoriteCountQueries);
        });
    }

    // Get title by ID
    @Override
    public Query<String> getNoteTitle(int id) {
        // Nothing runs until the query is executed. It yields no row when no note has this id, and
        // it is listed in titleQueries.
        return new NoteTitleQuery<String>(id, TitleMapper.INSTANCE);
    }

    // All notes
    @Override
    public Query<Note> getNotes() {
        // Delegates to findNotes with NoteFactory, so each row of SELECT * becomes a Note.
        return this.findNotes(NoteFactory.INSTANCE);
    }

    @Override
    public void insertNote(Note note) {
        // id is neither in the column list nor bound. The seven placeholders match the seven
        // values bound by InsertNewNoteBinder.
        this.driver.execute(2129779916,
                "INSERT INTO note_table (type, title, content, date, favorite, reminder, label) VALUES (?, ?, ?, ?, ?, ?, ?)",
                7,
                new InsertNewNoteBinder(note));
        this.notifyQueries(2129779916, () -> {
            LabelQueries labels = this.database.labelQueries;
            return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    labels.labelListQueries, labels.labelCountQueries), this.database.noteQueries.singleQueries),
                    this.database.noteQueries.allQueries), this.database.noteQueries.sortedAscQueries),
                    this.database.noteQueries.sortedDescQueries), this.database.noteQueries.reminderQueries),
                    this.database.noteQueries.checkExistQueries), this.database.noteQueries.titleQueries),
                    this.database.noteQueries.textQueries), this.database.noteQueries.favoriteCountQueries);
        });
    }

    // Inserts the note together with its ID
    @Override
    public void insertNoteWithId(Note note) {
        // The statement names no columns, so the eight values must follow the table's column order
        // with id first, which is the order InsertNoteBinder uses.
        this.driver.execute(-182349443,
                "INSERT INTO note_table VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                8,
                new InsertNoteBinder(note));
        this.notifyQueries(-182349443, () -> {
            LabelQueries labels = this.database.labelQueries;
            return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    labels.labelListQueries, labels.labelCountQueries), this.database.noteQueries.singleQueries),
                    this.database.noteQueries.allQueries), this.database.noteQueries.sortedAscQueries),
                    this.database.noteQueries.sortedDescQueries), this.database.noteQueries.reminderQueries),
                    this.database.noteQueries.checkExistQueries), this.database.noteQueries.titleQueries),
                    this.database.noteQueries.textQueries), this.database.noteQueries.favoriteCountQueries);
        });
    }

    @Override
    public void setNoteFavorite(boolean favorite, int id) {
        // The statement has two parameters, the flag and then the id. SetFavoriteBinder binds the
        // flag as 1 or 0.
        this.driver.execute(-1813555127,
                "UPDATE note_table SET favorite = ? WHERE id = ?",
                2,
                new SetFavoriteBinder(favorite, id));
        this.notifyQueries(-1813555127, () -> {
            LabelQueries labels = this.database.labelQueries;
            return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    labels.labelListQueries, labels.labelCountQueries), this.database.noteQueries.singleQueries),
                    this.database.noteQueries.allQueries), this.database.noteQueries.sortedAscQueries),
                    this.database.noteQueries.sortedDescQueries), this.database.noteQueries.reminderQueries),
                    this.database.noteQueries.checkExistQueries), this.database.noteQueries.titleQueries),
                    this.database.noteQueries.textQueries), this.database.noteQueries.favoriteCountQueries);
        });
    }

    // Number of favorites related to the given ids
    @Override
    public Query<Long> countFavorites(Collection<Integer> ids) {
        // Only the collection reference is stored. The collection is read again each time the
        // query executes, both for its size and for its ids.
        return new CountFavoritesQuery<Long>(ids, FirstLongMapper.INSTANCE);
    }

    // First ID matching the filter, if there is one
    @Override
    public Query<Integer> checkExist(long filterMode, long filterValue) {
        // The filter codes are those described at CheckExistsQuery. ExistsMapper turns the single
        // id into an Integer, and the result is empty when no note matches.
        return new CheckExistsQuery<Integer>(filterMode, filterValue, ExistsMapper.INSTANCE);
    }

    @Override
    public Query<Integer> getSortedAsc(long filterMode, long filterValue, long sortColumn) {
        // Only ids are returned, filtered and ordered in SQL. SortedAscIdMapper yields one Integer
        // per row, and the query is listed in sortedAscQueries.
        return new SortedAscIdsQuery<Integer>(filterMode, filterValue, sortColumn, SortedAscIdMapper.INSTANCE);
    }

    @Override
    public void updateFavorites(boolean favorite, Collection<Integer> ids) {
        // There is one placeholder for the flag plus one per id, so 3 ids give a statement with 4
        // parameters.
        final int parameterCount = ids.size() + 1;
        String arguments = createArguments(ids.size());
        // The identifier is null because the SQL text changes with the number of ids, so the
        // statement cannot be tied to one cached form.
        this.driver.execute(null,
                "UPDATE note_table SET favorite = ? WHERE id IN " + arguments,
                parameterCount,
                new SetFavoriteForIdsBinder(favorite, ids));
        // notifyQueries takes its own fixed identifier, independent of the null passed to execute.
        this.notifyQueries(614523370, () -> {
            LabelQueries labels = this.database.labelQueries;
            return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    labels.labelListQueries, labels.labelCountQueries), this.database.noteQueries.singleQueries),
                    this.database.noteQueries.allQueries), this.database.noteQueries.sortedAscQueries),
                    this.database.noteQueries.sortedDescQueries), this.database.noteQueries.reminderQueries),
                    this.database.noteQueries.checkExistQueries), this.database.noteQueries.titleQueries),
                    this.database.noteQueries.textQueries), this.database.noteQueries.favoriteCountQueries);
        });
    }

    @Override
    public void removeNote(int id) {
        // DeleteNoteBinder binds the id. If no note has that id, no row changes, but listeners are
        // still notified.
        this.driver.execute(-334015377, "DELETE FROM note_table WHERE id = ?", 1, new DeleteNoteBinder(id));
        this.notifyQueries(-334015377, () -> {
            LabelQueries labels = this.database.labelQueries;
            return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    labels.labelListQueries, labels.labelCountQueries), this.database.noteQueries.singleQueries),
                    this.database.noteQueries.allQueries), this.database.noteQueries.sortedAscQueries),
                    this.database.noteQueries.sortedDescQueries), this.database.noteQueries.reminderQueries),
                    this.database.noteQueries.checkExistQueries), this.database.noteQueries.titleQueries),
                    this.database.noteQueries.textQueries), this.database.noteQueries.favoriteCountQueries);
        });
    }

    // Using custom mapper

    @Override
    public <T> Query<T> queryNotesWith(int id, Function8<? super Integer,
            ? super Integer,
            ? super String,
            ? super String,
            ? super Long,
            ? super Boolean,
            ? super String,
            ? super Integer, ? extends T> mapper) {
        // Reads one full row through SingleNoteQuery, which is listed in singleQueries. NoteMapper
        // passes the eight converted columns to the caller's mapper.
        return new SingleNoteQuery<T>(id, new NoteMapper(mapper));
    }

    @Override
    public <T> Query<T> filterNotes(Function2<? super Integer, ? super String, ? extends T> mapper) {
        // Only rows whose reminder is not the text 'false' are returned. ReminderMapper hands each
        // row's id and reminder to the caller's Function2, and the query is listed in
        // reminderQueries.
        return QueryKt.Query(-276932142,
                this.reminderQueries,
                this.driver,
                "Note.sq",
                "getAllReminders",
                "SELECT id, reminder FROM note_table WHERE reminder != 'false'", new ReminderMapper(mapper));
    }

    @Override
    public void deleteNotes(Collection<Integer> ids) {
        // There is one placeholder per id and no other parameter, so DeleteNotesBinder binds
        // positions 1 to ids.size().
        final int parameterCount = ids.size();
        String arguments = createArguments(ids.size());
        // The identifier is null for the same reason as in updateFavorites: the SQL text depends
        // on the number of ids.
        this.driver.execute(null, "DELETE FROM note_table WHERE id IN " + arguments, parameterCount, new DeleteNotesBinder(ids));
        this.notifyQueries(-1366664432, () -> {
            LabelQueries labels = this.database.labelQueries;
            return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    labels.labelListQueries, labels.labelCountQueries), this.database.noteQueries.singleQueries),
                    this.database.noteQueries.allQueries), this.database.noteQueries.sortedAscQueries),
                    this.database.noteQueries.sortedDescQueries), this.database.noteQueries.reminderQueries),
                    this.database.noteQueries.checkExistQueries), this.database.noteQueries.titleQueries),
                    this.database.noteQueries.textQueries), this.database.noteQueries.favoriteCountQueries);
        });
    }

    // Sets the reminder of the note with the given ID
    @Override
    public void updateReminder(String reminder, int id) {
        // SetReminderBinder binds the text first and the id second. Writing 'false' drops the note
        // from filterNotes and from filter mode 2.
        this.driver.execute(912019231, "UPDATE note_table SET reminder = ? WHERE id = ?", 2, new SetReminderBinder(reminder, id));
        this.notifyQueries(912019231, () -> {
            LabelQueries labels = this.database.labelQueries;
            return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    labels.labelListQueries, labels.labelCountQueries), this.database.noteQueries.singleQueries),
                    this.database.noteQueries.allQueries), this.database.noteQueries.sortedAscQueries),
                    this.database.noteQueries.sortedDescQueries), this.database.noteQueries.reminderQueries),
                    this.database.noteQueries.checkExistQueries), this.database.noteQueries.titleQueries),
                    this.database.noteQueries.textQueries), this.database.noteQueries.favoriteCountQueries);
        });
    }

    // Sets the label of the note with the given ID
    @Override
    public void moveNote(int label, int id) {
        // SetLabelBinder binds the label first and the id second, matching the placeholder order.
        this.driver.execute(1137915751, "UPDATE note_table SET label = ? WHERE id = ?", 2, new SetLabelBinder(label, id));
        this.notifyQueries(1137915751, () -> {
            LabelQueries labels = this.database.labelQueries;
            return CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
                    labels.labelListQueries, labels.labelCountQueries), this.database.noteQueries.singleQueries),
                    this.database.noteQueries.allQueries), this.database.noteQueries.sortedAscQueries),
                    this.database.noteQueries.sortedDescQueries), this.database.noteQueries.reminderQueries),
                    this.database.noteQueries.checkExistQueries), this.database.noteQueries.titleQueries),
                    this.database.noteQueries.textQueries), this.database.noteQueries.favoriteCountQueries);
        });
    }

    @Override
    public <T> Query<T> findNotes(Function8<? super Integer, ? super Integer, ? super String, ? super String, ? super Long, ? super Boolean, ? super String, ? super Integer, ? extends T> mapper) {
        // The SELECT * takes no parameters, and NoteRowMapper decodes each row by column position.
        // A change to the table's columns therefore has to be mirrored there.
        return QueryKt.Query(-247924433,
                this.allQueries,
                this.driver,
                "Note.sq",
                "getAll",
                "SELECT * FROM note_table", new NoteRowMapper(mapper));
    }

    @Override
    public Query<Integer> getSortedDesc(long filterMode, long filterValue, long sortColumn) {
        // Same filter as getSortedAsc, but in descending order and registered in
        // sortedDescQueries.
        return new SortedDescIdsQuery<Integer>(filterMode, filterValue, sortColumn, SortedDescIdMapper.INSTANCE);
    }

    /**
     * Finds the first note id that matches a filter mode. It is listed in checkExistQueries, so
     * every write re-runs it.
     */
    public final class CheckExistsQuery<T> extends Query<T> {
        /**
         * The modes are 0 for every note with id >= 0, 1 for favorites, 2 for notes with a
         * reminder and 3 for the label filter. Any other value matches no row, because the outer
         * CASE then yields NULL.
         */
        public final long filterMode;
        /**
         * Only mode 3 uses this value, but it is bound in every mode.
         */
        public final long filterValue;

        public CheckExistsQuery(long filterMode, long filterValue, Function1<? super SqlCursor, ? extends T> mapper) {
            super(NoteQueries.this.checkExistQueries, mapper);
            this.filterMode = filterMode;
            this.filterValue = filterValue;
        }

        @Override
        public SqlCursor execute() {
            // In mode 3 value -1 selects every labelled note, any other value that label only.
            Function1<SqlPreparedStatement, Unit> binder = statement -> {
                statement.bindLong(1, this.filterMode);
                // Parameter 2 is the inner CASE selector. A filterValue of -1 becomes 0 and falls
                // to ELSE; any other value becomes -1 and selects label == ?. For example,
                // filterValue 5 binds -1 and then 5, which matches label 5.
                statement.bindLong(2, this.filterValue == -1 ? 0L : -1L);
                statement.bindLong(3, this.filterValue);
                return Unit.INSTANCE;
            };
            // LIMIT 1 keeps the result to at most one id.
            return NoteQueries.this.driver.executeQuery(621954963,
                    "SELECT id FROM note_table WHERE CASE ? WHEN 0 THEN id >= 0 WHEN 1 THEN favorite != 0 WHEN 2 THEN reminder != 'false' WHEN 3 THEN CASE ? WHEN -1 THEN label == ? ELSE label != -1 END END LIMIT 1",
                    3,
                    binder);
        }

        @Override
        public String toString() {
            return "Note.sq:checkExist";
        }
    }

    /**
     * Counts the favorites among the given ids. The IN list text and the parameter count are
     * rebuilt on each execute from the current collection size.
     */
    public final class CountFavoritesQuery<T> extends Query<T> {
        public final Collection<Integer> ids;

        public CountFavoritesQuery(Collection<Integer> ids, Function1<? super SqlCursor, ? extends T> mapper) {
            super(NoteQueries.this.favoriteCountQueries, mapper);
            this.ids = ids;
        }

        @Override
        public SqlCursor execute() {
            String arguments = NoteQueries.this.createArguments(this.ids.size());
            Function1<SqlPreparedStatement, Unit> binder = statement -> {
                Iterator<Integer> iterator = this.ids.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object id = iterator.next();
                    // position is computed before the overflow check and also becomes the next
                    // index, so ids [2, 5] bind 2 at 1 and 5 at 2.
                    int position = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    statement.bindLong(position, (long) ((Number) id).intValue());
                    index = position;
                }
                return Unit.INSTANCE;
            };
            // The identifier is null because the SQL text depends on ids.size(), which is also the
            // parameter count. Any nonzero favorite value is counted.
            return NoteQueries.this.driver.executeQuery(null,
                    "SELECT count(id) FROM note_table WHERE favorite != 0 AND id IN " + arguments,
                    this.ids.size(),
                    binder);
        }

        @Override
        public String toString() {
            return "Note.sq:countFavorites";
        }
    }

    /**
     * Looks up a title by id with a single parameter and is listed in titleQueries. It yields no
     * row when the id is absent.
     */
    public final class NoteTitleQuery<T> extends Query<T> {
        public final int id;

        public NoteTitleQuery(int id, Function1<? super SqlCursor, ? extends T> mapper) {
            super(NoteQueries.this.titleQueries, mapper);
            this.id = id;
        }

        @Override
        public SqlCursor execute() {
            Function1<SqlPreparedStatement, Unit> binder = statement -> {
                statement.bindLong(1, (long) this.id);
                return Unit.INSTANCE;
            };
            return NoteQueries.this.driver.executeQuery(-2014710170, "SELECT title FROM note_table WHERE id == ?", 1, binder);
        }

        @Override
        public String toString() {
            return "Note.sq:getTitle";
        }
    }

    /**
     * Fetches the full row of one note by id for queryNotesWith and is listed in singleQueries.
     */
    public final class SingleNoteQuery<T> extends Query<T> {
        public final int id;

        public SingleNoteQuery(int id, Function1<? super SqlCursor, ? extends T> mapper) {
            super(NoteQueries.this.singleQueries, mapper);
            this.id = id;
        }

        @Override
        public SqlCursor execute() {
            Function1<SqlPreparedStatement, Unit> binder = statement -> {
                statement.bindLong(1, (long) this.id);
                return Unit.INSTANCE;
            };
            return NoteQueries.this.driver.executeQuery(1939681786, "SELECT * FROM note_table WHERE id = ?", 1, binder);
        }

        @Override
        public String toString() {
            return "Note.sq:getSingle";
        }
    }

    /**
     * Returns the ids matching the same filter as CheckExistsQuery, ordered by a column chosen
     * when the query runs. It is listed in sortedAscQueries.
     */
    public final class SortedAscIdsQuery<T> extends Query<T> {
        public final long filterMode;
        public final long filterValue;
        /**
         * A sortColumn of 0 orders by id, 1 by title and 2 by date. Any other value makes the sort
         * key NULL for every row, which leaves the order undefined.
         */
        public final long sortColumn;

        public SortedAscIdsQuery(long filterMode, long filterValue, long sortColumn, Function1<? super SqlCursor, ? extends T> mapper) {
            super(NoteQueries.this.sortedAscQueries, mapper);
            this.filterMode = filterMode;
            this.filterValue = filterValue;
            this.sortColumn = sortColumn;
        }

        @Override
        public SqlCursor execute() {
            Function1<SqlPreparedStatement, Unit> binder = statement -> {
                statement.bindLong(1, this.filterMode);
                // filterValue is encoded as in CheckExistsQuery: -1 becomes 0 for the inner CASE,
                // and any other value becomes -1.
                statement.bindLong(2, this.filterValue == -1 ? 0L : -1L);
                statement.bindLong(3, this.filterValue);
                // Parameter 4 is the ORDER BY selector, bound last because its placeholder comes
                // last.
                statement.bindLong(4, this.sortColumn);
                return Unit.INSTANCE;
            };
            return NoteQueries.this.driver.executeQuery(2057811842,
                    "SELECT id FROM note_table WHERE CASE ? WHEN 0 THEN id >= 0 WHEN 1 THEN favorite != 0 WHEN 2 THEN reminder != 'false' WHEN 3 THEN CASE ? WHEN -1 THEN label == ? ELSE label != -1 END END ORDER BY CASE ? WHEN 0 THEN id WHEN 1 THEN title WHEN 2 THEN date END ASC",
                    4,
                    binder);
        }

        @Override
        public String toString() {
            return "Note.sq:getSortedAsc";
        }
    }

    /**
     * Differs from SortedAscIdsQuery only in DESC ordering, its list (sortedDescQueries), its
     * identifier and toString.
     */
    public final class SortedDescIdsQuery<T> extends Query<T> {
        public final long filterMode;
        public final long filterValue;
        public final long sortColumn;

        public SortedDescIdsQuery(long filterMode, long filterValue, long sortColumn, Function1<? super SqlCursor, ? extends T> mapper) {
            super(NoteQueries.this.sortedDescQueries, mapper);
            this.filterMode = filterMode;
            this.filterValue = filterValue;
            this.sortColumn = sortColumn;
        }

        @Override
        public SqlCursor execute() {
            Function1<SqlPreparedStatement, Unit> binder = statement -> {
                statement.bindLong(1, this.filterMode);
                statement.bindLong(2, this.filterValue == -1 ? 0L : -1L);
                statement.bindLong(3, this.filterValue);
                statement.bindLong(4, this.sortColumn);
                return Unit.INSTANCE;
            };
            // The parameter layout matches the ascending query: mode, inner selector, label value,
            // sort column.
            return NoteQueries.this.driver.executeQuery(-632265824,
                    "SELECT id FROM note_table WHERE CASE ? WHEN 0 THEN id >= 0 WHEN 1 THEN favorite != 0 WHEN 2 THEN reminder != 'false' WHEN 3 THEN CASE ? WHEN -1 THEN label == ? ELSE label != -1 END END ORDER BY CASE ? WHEN 0 THEN id WHEN 1 THEN title WHEN 2 THEN date END DESC",
                    4,
                    binder);
        }

        @Override
        public String toString() {
            return "Note.sq:getSortedDesc";
        }
    }
}
