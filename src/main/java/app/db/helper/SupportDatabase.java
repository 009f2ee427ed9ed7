/*
 * Database handle that compiles statements, runs SupportSQLiteQuery queries into Android cursors,
 * and offers begin, mark-successful and end transaction calls.
 */
package app.db.helper;

import android.database.Cursor;

import java.io.Closeable;

public interface SupportDatabase extends Closeable {
    void beginTransactionNonExclusive();

    SupportStatement compileStatement(String str);

    void endTransaction();

    Cursor query(androidx.sqlite.db.SupportSQLiteQuery supportQuery);

    void setTransactionSuccessful();
}
