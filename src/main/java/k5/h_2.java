package k5;

import java.io.Serializable;
import function.p_2;

/**
 * The empty context: get finds nothing, fold returns initial, minusKey returns itself and plus
 * returns its argument.
 */
public final class h_2 implements f_2, Serializable {
    public static final h_2 g = new h_2();

    public <E extends f_2.a_2> E get(f_2.b_2<E> key) {
        t1.d_2.d(key, "key");
        return null;
    }

    public <R> R fold(R initial, p_2<? super R, ? super f_2.a_2, ? extends R> operation) {
        t1.d_2.d(operation, "operation");
        return initial;
    }

    public f_2 minusKey(f_2.b_2<?> key) {
        t1.d_2.d(key, "key");
        return this;
    }

    public f_2 plus(f_2 context) {
        t1.d_2.d(context, "context");
        return context;
    }

    public int hashCode() {
        return 0;
    }

    public String toString() {
        return "EmptyCoroutineContext";
    }
}
