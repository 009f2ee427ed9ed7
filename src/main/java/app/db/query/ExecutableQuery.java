package app.db.query;

import kotlin.Function;

/**
 * Adds no members. It only joins Function and Query under the same R.
 */
public interface ExecutableQuery<R> extends Function<R>, Query<R> {
}
