/*
 * Runs backup and restore tasks one after another through a shared queue and publishes a loading
 * title for the UI. The first enqueue made while no worker runs launches a drain coroutine. That
 * worker hands each task to performTask, which runs a BackupTaskRunner on the IO dispatcher. The
 * queue lives on GlobalScope, so queued work is not bound to any screen. setLoadingTitle rewrites
 * the shared LoadingStore state.
 */
package backup;

import com.alrevex.privatenote.R;

import app.util4.AppUtilsKt;
import app.loading.LoadingState;
import app.loading.LoadingStore;
import app.queue.QueueDrainTask;
import app.queue.TaskQueue;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class BackupController {
    /**
     * INSTANCE is declared before the static block, so it already exists when the block passes it
     * as the function reference's receiver.
     */
    public static final BackupController INSTANCE = new BackupController();
    public static final TaskQueue<BackupTask> taskQueue;

    public final void setLoadingTitle(int title) {
        // title is a string resource id; both texts are resolved through the application object.
        String titleText = AppUtilsKt.getApp().getString(title);
        Intrinsics.checkNotNullExpressionValue(titleText, "app.getString(title)");
        String titleAction = AppUtilsKt.getApp().getString(R.string.loading_action_open);
        Intrinsics.checkNotNullExpressionValue(titleAction, "app.getString(R.string.loading_action_open)");
        MutableStateFlow<LoadingState> state = LoadingStore.state;
        // The progress and its maximum keep their current values; the other fields are replaced.
        state.setValue(state.getValue().copy(true, titleText, titleAction, state.getValue().getProgress(), state.getValue().getMax(), false));
    }

    public final void enqueue(BackupTask task) {
        TaskQueue queue = BackupController.taskQueue;
        // The task goes into pending before the flag check, so it is already queued when a new
        // drain task is launched.
        queue.pending.add(task);
        // Only starts the queue worker when it is not already running; a running one takes the task
        if (!queue.running.getAndSet(true)) {
            BuildersKt.launch(queue.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new QueueDrainTask(queue, null, null));
        }
    }

    static {
        // Reference to performTask, which runs each task on a background dispatcher
        final class PerformTaskReference extends FunctionReferenceImpl implements Function2 {
            @Override
            public Object invoke(Object task, Object continuation) {
                Object result = BuildersKt.withContext(Dispatchers.getIO(), new BackupTaskRunner((BackupTask) task, null), (Continuation) continuation);
                // A suspension marker from withContext is passed back so that the caller suspends;
                // any finished result is replaced by Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }

            PerformTaskReference(Object receiver) {
                super(2, receiver, BackupController.class, "performTask",
                        "performTask(Lcom/sampledev/privatenote/backup/BackupTask;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                        0);
            }
        }
        taskQueue = new TaskQueue<>(GlobalScope.INSTANCE, new PerformTaskReference(INSTANCE));
    }
}
