package e6;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * kotlinx.coroutines' main dispatcher under the short name the rebuilt code reads: a bridge.
 */
public final class j_2 {
    public static final MainCoroutineDispatcher a = Dispatchers.getMain();
}
