/*
 * Base for continuations tied to the fixed context k5.h_2.g. The constructor rejects a parent that
 * has any other context, and d() always returns that context.
 */
package m5;

public abstract class g_2 extends a_2 {
    public g_2(k5.d_2<Object> continuation) {
        super(continuation);
        if (continuation != null && continuation.d() != k5.h_2.g) {
            String value = "Coroutines with restricted suspension must have EmptyCoroutineContext".toString();
            throw new IllegalArgumentException(value);
        }
    }

    @Override
    public k5.f_2 d() {
        return k5.h_2.g;
    }
}
