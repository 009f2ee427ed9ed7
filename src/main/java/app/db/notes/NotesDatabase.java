/*
 * Root object that builds LabelQueries, NoteQueries and LastInsertQuery over one SqlDriver and
 * passes itself to each, so their notify lambdas can reach each other's listener lists.
 * NotesSchema reports version 5 and creates label_table and note_table; its migrate does nothing.
 */
package app.db.notes;

import com.squareup.sqldelight.db.SqlDriver;
import notes.Defaults;
import com.squareup.sqldelight.TransacterImpl;

public final class NotesDatabase extends TransacterImpl implements Defaults {

    public final NoteQueries noteQueries;
    public final LabelQueries labelQueries;
    public final LastInsertQuery lastInsertQuery;

    public NotesDatabase(SqlDriver driver) {
        super(driver);
        // The queries get this before the fields are all set; their lambdas read database fields
        // only when a write runs, after construction has finished.
        this.labelQueries =  new LabelQueries(this,driver);
        this.noteQueries = new NoteQueries(this,driver);
        this.lastInsertQuery = new LastInsertQuery(this,driver);
    }

    public static final class   NotesSchema implements SqlDriver.Schema {

        public static final  NotesSchema INSTANCE  = new NotesSchema();

        public   NotesSchema() {
        }

        @Override
        public int getVersion() {
            // getVersion returns 5, yet migrate has no statements, so moving from any older
            // version leaves the tables as they are.
            return 5;
        }

        @Override
        public void migrate(SqlDriver database, int oldVersion, int newVersion) {
        }

        @Override
        public void create(SqlDriver database) {
            Integer identifier = null;
            database.execute(identifier, "CREATE TABLE label_table (id INTEGER PRIMARY KEY, name TEXT NOT NULL, color INTEGER NOT NULL)", 0, null);
            // label is NOT NULL, so a note without a label holds a value such as the -1 written by
            // deleteLabels.
            database.execute(identifier, "CREATE TABLE note_table (id INTEGER PRIMARY KEY, type INTEGER, title TEXT NOT NULL, content TEXT NOT NULL,\n        date INTEGER NOT NULL, favorite INTEGER NOT NULL, reminder TEXT NOT NULL, label INTEGER NOT NULL\n)", 0, null);
        }
    }
}
