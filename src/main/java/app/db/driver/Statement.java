/*
 * Binds a string or a boxed Long to an indexed parameter.
 */
package app.db.driver;

public interface Statement {
    void bindString(int index, String str);

    void bindLong(int index, Long l);
}
