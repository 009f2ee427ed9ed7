package reflection;

import kotlin.reflect.KProperty;

/**
 * kotlin.reflect.KProperty under the name the rebuilt code types its property arrays with.
 */
public interface Property extends KProperty {
}
