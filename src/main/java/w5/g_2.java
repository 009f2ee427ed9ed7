package w5;

import kotlin.reflect.KProperty;

/**
 * kotlin.reflect.KProperty under the short name the rebuilt code types its property arrays with.
 */
public interface g_2 extends KProperty {
}
