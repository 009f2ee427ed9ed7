/*
 * Binds long, null or string values to indexed program parameters.
 */
package app.db.helper;

import java.io.Closeable;

public interface SupportProgram extends Closeable {
    void bindLong(int i, long j);

    void bindNull(int i);

    void bindString(int i, String str);
}
