package app.db.query;

import kotlin.reflect.KProperty;

/**
 * KProperty<V> is already inherited through CursorQuery, so naming it again adds nothing.
 */
public interface TypedQuery<T,V> extends CursorQuery<T,V>, KProperty<V> {


}
