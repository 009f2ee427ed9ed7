/*
 * Suspend lambda whose body calls TaskQueue.drain with the queue and first task it was built with,
 * then yields Unit. label tells a first run, which starts drain, from a resume, which only checks
 * drain's outcome.
 */
package app.queue;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** The launched body of TaskQueue: runs the worker on the queued tasks, then frees the queue. */
public final class QueueDrainTask<T> extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {
    private final TaskQueue<T> queue;
    private final T task;
    private int label;

    public QueueDrainTask(TaskQueue<T> queue, T task, Continuation<?> completion) {
        super(2, (Continuation) completion);
        this.queue = queue;
        this.task = task;
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (label == 0) {
            label = 1;
            // If drain suspends, the marker goes up unchanged and this object later resumes
            // through invokeSuspend with label 1.
            Object value = queue.drain(task, this);
            if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return value;
            }
        } else {
            // On resume a failed drain rethrows here, after drain has already cleared running;
            // success falls through to Unit.
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each copy starts at label 0, so a fresh launch runs drain from the start.
        return (Continuation) new QueueDrainTask<>(queue, task, completion);
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> completion) {
        // Builds a new instance and starts it at once with a dummy Unit result.
        return ((QueueDrainTask<T>) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
