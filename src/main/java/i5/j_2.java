package i5;

import kotlin.Unit;

/**
 * kotlin.Unit under the short name the rebuilt code reads: a is the real Unit.INSTANCE.
 */
public final class j_2 {
    public static final Unit a = Unit.INSTANCE;
}
