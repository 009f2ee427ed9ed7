/*
 * Suspend lambda that runs performTaskCoroutine on its captured BackupTask and yields whatever
 * that returns, so the caller receives the task's result.
 */
package backup;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** The body that BackupController runs on the background dispatcher for each task: performTaskCoroutine. */
public final class BackupTaskRunner extends SuspendLambda implements Function2<Object, Continuation<Object>, Object> {
    private final BackupTask task;
    private int label;

    public BackupTaskRunner(BackupTask task, Continuation<?> completion) {
        super(2, (Continuation) completion);
        this.task = task;
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (label == 0) {
            label = 1;
            // Returns the call's value as is: either the result, or the suspension marker, after
            // which a later invokeSuspend with label 1 delivers the outcome.
            return PerformTaskCoroutineKt.performTaskCoroutine(task, this);
        }
        // A failed task rethrows on resume; otherwise the resumed value is the result.
        ResultKt.throwOnFailure(result);
        return result;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The copy keeps the task and starts at label 0.
        return (Continuation) new BackupTaskRunner(task, completion);
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> completion) {
        return ((BackupTaskRunner) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
