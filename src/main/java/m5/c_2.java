/*
 * Abstract base for continuations that keep a coroutine context. The context is either passed in
 * or taken from the parent continuation's d(). d() returns the stored context and fails if it is
 * null. w() passes the continuation held in h, unless it is null or this object, to r on the
 * context element stored under k5.e_2.a_2.g. It then stores b_2.g in h.
 */
package m5;

import kotlin.jvm.internal.Intrinsics;

public abstract class c_2 extends a_2 {
    public transient k5.d_2<Object> h;
    public final k5.f_2 i;

    public c_2(k5.d_2<Object> continuation) {
        super(continuation);
        this.i = continuation != null ? continuation.d() : null;
    }

    public c_2(k5.d_2<Object> continuation, k5.f_2 coroutineContext) {
        super(continuation);
        this.i = coroutineContext;
    }

    @Override
    public k5.f_2 d() {
        k5.f_2 coroutineContext = this.i;
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    @Override
    public void w() {
        k5.d_2<Object> intercepted = this.h;
        if (intercepted != null && intercepted != this) {
            k5.f_2 context = d();
            int ignored = k5.e_2.c;
            k5.f_2.a_2 element = context.get(k5.e_2.a_2.g);
            Intrinsics.checkNotNull(element);
            ((k5.e_2) element).r(intercepted);
        }
        this.h = b_2.g;
    }
}
