/*
 * Empty context singleton g. get finds nothing, fold returns initial unchanged, minusKey returns
 * itself and plus returns the other context, so g is the identity for plus.
 */
package k5;

import java.io.Serializable;
import r5.p_2;
import kotlin.jvm.internal.Intrinsics;

public final class h_2 implements f_2, Serializable {
    public static final h_2 g = new h_2();

    public <E extends f_2.a_2> E get(f_2.b_2<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    public <R> R fold(R initial, p_2<? super R, ? super f_2.a_2, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return initial;
    }

    public f_2 minusKey(f_2.b_2<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    public f_2 plus(f_2 context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    /**
     * Every instance hashes to 0, and equals is not overridden, so equality stays identity-based.
     */
    public int hashCode() {
        return 0;
    }

    public String toString() {
        return "EmptyCoroutineContext";
    }
}
