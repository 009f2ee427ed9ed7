/*
 * Key that keeps the given function in h and a base key in g.
 */
package k5;

import r5.l_2;
import kotlin.jvm.internal.Intrinsics;

public abstract class b_2<B extends f_2.a_2, E extends B> implements f_2.b_2<E> {
    public final l_2<f_2.a_2, E> h;
    public final f_2.b_2<?> g;

    public b_2(f_2.b_2<B> baseKey, l_2<? super f_2.a_2, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        this.h = (l_2<f_2.a_2, E>) (l_2) safeCast;
        // When baseKey is itself a b_2, its g is reused, so chained keys all resolve to the first
        // key that is not a b_2.
        this.g = baseKey instanceof b_2 ? ((b_2) baseKey).g : baseKey;
    }
}
