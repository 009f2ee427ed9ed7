/*
 * A closed set of queued backup operations: backup to local storage by uri, restore from the cloud
 * or from local storage by id, and stateless singletons for cloud backup and revert.
 */
package backup;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BackupTask {
    /**
     * Subclasses call this variant with a null marker, which is ignored.
     */
    public BackupTask(DefaultConstructorMarker marker) {
    }

    public BackupTask() {
    }

    public static final class StorageBackupTask extends BackupTask {
        public final String uri;

        public StorageBackupTask(String uri) {
            // The uri is not null-checked, unlike the id of the restore tasks.
            super((DefaultConstructorMarker)null);
            this.uri = uri;
        }
    }

    public static final class CloudRestoreTask extends BackupTask {
        public final String id;

        public CloudRestoreTask(String id) {
            super((DefaultConstructorMarker)null);
            // A null id fails here with an exception rather than later, when the task runs.
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
        }
    }

    public static final class StorageRestoreTask extends BackupTask {
        public final String id;

        public StorageRestoreTask(String id) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(id, "id");
            this.id = id;
        }
    }

    public static final class CloudBackupTask extends BackupTask {
        /**
         * The task carries no data, so the single shared INSTANCE can be enqueued repeatedly.
         */
        public static final CloudBackupTask INSTANCE = new CloudBackupTask();

        public CloudBackupTask() {
            super((DefaultConstructorMarker)null);
        }
    }

    public static final class RevertTask extends BackupTask {
        public static final RevertTask INSTANCE = new RevertTask();

        public RevertTask() {
            super((DefaultConstructorMarker)null);
        }
    }
}
