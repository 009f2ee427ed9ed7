package app.db.driver;

import java.io.Closeable;

/**
 * A cursor over the rows returned by a database query.
 */
public interface Cursor2 extends Closeable {




        /**
         * Advances to the next row.
         */
        boolean next();

    /**
     * Returns the string at the requested column index for the current row, or {@code null} if it's
     * null.
     */
    String getString(int index);



    /**
     * Returns the long at the requested column index for the current row, or {@code null} if it's
     * null.
     */
    Long getLong(int index);


}
