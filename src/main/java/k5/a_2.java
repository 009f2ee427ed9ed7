/*
 * Base class for an f_2 element whose key is fixed at construction. Each context operation
 * forwards to the static helpers in f_2.a_2.a_3 with this object as the element.
 */
package k5;

import r5.p_2;
import kotlin.jvm.internal.Intrinsics;

public abstract class a_2 implements f_2.a_2 {
    private final f_2.b_2<?> key;

    public a_2(f_2.b_2<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public f_2.b_2<?> getKey() {
        return this.key;
    }

    @Override
    public f_2 plus(f_2 context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // An empty h_2.g context gives back this element. Any other context is folded with g_2.h,
        // starting from this element.
        return f_2.a_2.a_3.d(this, context);
    }

    @Override
    public <E extends f_2.a_2> E get(f_2.b_2<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Returns this element only when its key equals the given key, and null otherwise.
        return f_2.a_2.a_3.b(this, key);
    }

    @Override
    public <R> R fold(R initial, p_2<? super R, ? super f_2.a_2, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return f_2.a_2.a_3.a(this, initial, operation);
    }

    @Override
    public f_2 minusKey(f_2.b_2<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Removing this element's own key yields h_2.g; any other key leaves this element as it
        // is.
        return f_2.a_2.a_3.c(this, key);
    }
}
