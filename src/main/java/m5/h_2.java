package m5;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * A kotlin SuspendLambda whose body is t (invokeSuspend) and whose copy is made by r (create), so
 * that kotlinx launch and runBlocking run it.
 */
public abstract class h_2 extends SuspendLambda implements k5.d_2<Object> {
    public h_2(int i, k5.d_2<Object> continuation) {
        super(i, continuation);
    }

    public abstract Object t(Object result);

    public abstract k5.d_2<?> r(Object value, k5.d_2<?> completion);

    @Override
    protected Object invokeSuspend(Object result) {
        return t(result);
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) r(value, k5.d_2.of(completion));
    }

    public Object invoke(Object value, Object completion) {
        return ((h_2) (Object) create(value, (Continuation<?>) completion)).t(Unit.INSTANCE);
    }
}
