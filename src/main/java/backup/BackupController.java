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
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import z5.r0_2;

/**
 * Singleton that feeds BackupTasks into one queue, whose worker runs each task on a background
 * dispatcher.
 */
public final class BackupController {
    public static final BackupController INSTANCE = new BackupController();
    public static final TaskQueue<BackupTask> taskQueue;

    public final void setLoadingTitle(int title) {
        String titleText = AppUtilsKt.getApp().getString(title);
        Intrinsics.checkNotNullExpressionValue(titleText, "app.getString(title)");
        String titleAction = AppUtilsKt.getApp().getString(R.string.loading_action_open);
        Intrinsics.checkNotNullExpressionValue(titleAction, "app.getString(R.string.loading_action_open)");
        MutableStateFlow<LoadingState> state = (MutableStateFlow<LoadingState>) LoadingStore.state;
        // Copy mask 24 is 0b11000, so the fourth and fifth fields keep their current values and
        // the two zeros passed here are ignored; the other fields are replaced.
        state.setValue(LoadingState.copy$default(state.getValue(), true, titleText, titleAction, 0, 0, false, 24));
    }

    public final void enqueue(BackupTask task) {
        TaskQueue queue = BackupController.taskQueue;
        // Only starts the queue worker when it is not already running
        if (!queue.running.getAndSet(true)) {
            BuildersKt.launch(queue.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new QueueDrainTask(queue, task, null));
        }
    }

    static {
        // Reference to performTask, which runs each task on a background dispatcher
        final class PerformTaskReference extends s5.g_2 implements Function2<BackupTask, Continuation<? super Unit>, Object> {
            @Override
            public Object invoke(BackupTask task, Continuation<? super Unit> continuation) {
                Object result = BuildersKt.withContext(z5.h0_2.b, new BackupTaskRunner(task, null), continuation);
                // When withContext suspends, the COROUTINE_SUSPENDED marker has to be returned
                // unchanged so the caller suspends as well; any completed result is reported as
                // Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }

            PerformTaskReference(Object receiver) {
                // Arity 2 and the performTask name and signature describe this function reference
                // and must match the two-argument invoke above.
                super(2, receiver, BackupController.class, "performTask",
                        "performTask(Lcom/sampledev/privatenote/backup/BackupTask;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                        0);
            }
        }
        // INSTANCE is declared above this block, so it is already set when passed as the reference
        // receiver.
        taskQueue = new TaskQueue<>(r0_2.g, new PerformTaskReference(INSTANCE));
    }
}
