package z5;

import kotlinx.coroutines.GlobalScope;

/**
 * kotlinx.coroutines.GlobalScope under the short name the rebuilt code reads: a bridge.
 */
public final class r0_2 {
    public static final GlobalScope g = GlobalScope.INSTANCE;
}
