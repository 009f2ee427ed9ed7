package app.db.query;

/**
 * Adds no members. It only joins i5.a_2 and Query under the same R.
 */
public interface ExecutableQuery<R> extends i5.a_2<R>, Query<R> {
}
