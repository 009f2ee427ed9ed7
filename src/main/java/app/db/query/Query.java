/*
 * Pairs an SQL string with an execute that takes variadic parameters and returns R.
 */
package app.db.query;

public interface Query<R> {

    public String getSql();

    public R execute(Object... parameters);
}
