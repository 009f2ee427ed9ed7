/*
 * A property that is also a function from T to V, whose executable form is itself an
 * ExecutableQuery.
 */
package app.db.query;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public interface CursorQuery<T, V> extends KProperty<V>, Function1<T, V> {

    ExecutableCursorQuery<T, V> getExecutableQuery();

    public interface ExecutableCursorQuery<T, V> extends ExecutableQuery, Function1<T, V> {
    }

}
