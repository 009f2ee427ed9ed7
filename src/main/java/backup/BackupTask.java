package backup;

import app.util4.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base type for the work items handed to BackupController.enqueue.
 */
public abstract class BackupTask {
    public BackupTask(AppUtilsKt marker) {
    }

    public BackupTask() {
    }

    public static final CancelTask CloudBackupTask = CancelTask.INSTANCE;
    public static final ListTask RevertTask = ListTask.INSTANCE;

    public static final class UploadTask extends BackupTask {
        public final String payload;

        public UploadTask(String payload) {
            super((AppUtilsKt)null);
            this.payload = payload;
        }
    }

    public static final class DeleteTask extends BackupTask {
        public final String id;

        /**
         * A null id throws at construction, before the task can reach the queue.
         */
        public DeleteTask(String id) {
            super((AppUtilsKt)null);
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
        }
    }

    public static final class RestoreTask extends BackupTask {
        public final String id;

        public RestoreTask(String id) {
            super((AppUtilsKt)null);
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
        }
    }

    public static final class CancelTask extends BackupTask {
        /**
         * Carries no data, so one shared instance is used.
         */
        public static final CancelTask INSTANCE = new CancelTask();

        public CancelTask() {
            super((AppUtilsKt)null);
        }
    }

    public static final class ListTask extends BackupTask {
        /**
         * Carries no data, so one shared instance is used.
         */
        public static final ListTask INSTANCE = new ListTask();

        public ListTask() {
            super((AppUtilsKt)null);
        }
    }
}
