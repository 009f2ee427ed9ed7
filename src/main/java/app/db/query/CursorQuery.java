package app.db.query;

import function.l_2;

public interface CursorQuery<T, V> extends w5.g_2<V>, l_2<T, V> {

    ExecutableCursorQuery<T, V> getExecutableQuery();

    /**
     * ExecutableQuery is used raw here, so its result type is not bound to V.
     */
    public interface ExecutableCursorQuery<T, V> extends ExecutableQuery, l_2<T, V> {
    }

}
