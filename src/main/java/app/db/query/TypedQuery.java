package app.db.query;

/**
 * w5.g_2<V> is already inherited through CursorQuery, so naming it again adds nothing.
 */
public interface TypedQuery<T,V> extends CursorQuery<T,V>, w5.g_2<V> {


}
