package app.db.driver;

import kotlin.Unit;

import java.io.Closeable;

import kotlin.jvm.functions.Function1;

import com.squareup.sqldelight.Transacter;

/**
 * A Database abstraction which can execute queries, updates, and open new transactions.
 */
public interface Database extends Closeable {







    /**
     * Executes the given [sql] statement.
     *
     * @param identifier   Identifies the statement; may be null.
     * @param sql          The sql string of the statement.
     * @param parameters   The number of bind arguments in [sql].
     * @param binders      Binds the arguments; may be null.
     */

    void execute(
            Integer identifier,
            String sql,
            int parameters,
            Function1<? super Statement, Unit> binders);

    /**
     * Executes the given [sql] query and returns a cursor over its rows.
     *
     * @param identifier Identifies the query; may be null.
     * @param sql        The sql string of the query.
     * @param parameters The number of bind arguments in [sql].
     * @param binders    Binds the arguments; may be null.
     */

    Cursor2 query(
            Integer identifier,
            String sql,
            int parameters,
            Function1<? super Statement, Unit> binders);

    /**
     * Both begin methods return the same Transacter.Transaction type, so one variable can hold either kind of
     * transaction.
     */
    Transacter.Transaction beginTransaction();


    Transacter.Transaction beginTransactionExclusive();




    /**
     * Interface for creating and migrating a schema.
     */
    interface   MigrationCallback {


        /**
         * @return      The version of the schema.
         */
        int getVersion();

        /**
         * Performs the necessary migration operations to move from lower [oldVersion] to higher [newVersion] schema.
         */
        void onUpgrade(Database database, int oldVersion, int newVersion);
        /**
         * Creates the schema on the given database.
         */
        void onCreate(Database database);

    }

    /**
     * Holds no state and has only a static method. It is final, so it cannot be subclassed.
     */
    final class DatabaseDefaults {
        /**
         * Executes [sql] on [database]; [binders] falls back to null only where [mask] holds 8, the
         * bit that asks for its default. [marker] is ignored.
         */
        public static void execute(Database database, Integer identifier, String sql, int parameters, Function1 binders, int mask, Object marker) {
            database.execute(identifier, sql, parameters, (mask & 8) != 0 ? null : binders);
        }
    }
}
