/*
 * Tells DiffUtil how two snapshots differ, in one of two modes fixed by the constructor used: mode
 * 0 compares lists of BackupFile and mode 1 compares int arrays. Each overridden method switches
 * on mode and casts the shared oldList and newList fields to match, so the stored types and the
 * mode must agree. In mode 0, rows match by backup timestamp and their contents by equality of
 * data; in mode 1, values match by equality and their contents always count as unchanged.
 */
package backup;

import androidx.recyclerview.widget.DiffUtil;
import app.backup.BackupData;
import app.backup.BackupFile;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Diff callback over either two backup lists (mode 0) or two int arrays (mode 1).
 */
public final class BackupDiffCallback extends DiffUtil.Callback {
    /**
     * Set to 0 by the list constructor and 1 by the array constructor; every switch sends any
     * value other than 0 to the array branch.
     */
    public final int mode;
    public final Object oldList;
    public final Object newList;

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        switch (mode) {
            case 0: {
                BackupFile oldItem = (BackupFile) ((List) this.oldList).get(oldItemPosition);
                BackupFile newItem = (BackupFile) ((List) this.newList).get(newItemPosition);
                BackupData data = oldItem.data;
                // Both sides need non-null data before timestamps are compared, so a file without
                // data never matches anything, not even an identical entry, and DiffUtil treats it
                // as removed and re-added. Example: old and new dates of 1000 make the same item
                // even if their note counts differ; areContentsTheSame then decides whether the
                // row rebinds.
                return data != null && (data = newItem.data) != null && data.getDateInMillis() == oldItem.data.getDateInMillis();
            }
            default:
                return ((int[]) this.oldList)[oldItemPosition] == ((int[]) this.newList)[newItemPosition];
        }
    }

    @Override
    public int getNewListSize() {
        switch (mode) {
            case 0:
                return ((List) this.newList).size();
            default:
                return ((int[]) this.newList).length;
        }
    }

    @Override
    public int getOldListSize() {
        switch (mode) {
            case 0:
                return ((List) this.oldList).size();
            default:
                return ((int[]) this.oldList).length;
        }
    }

    public BackupDiffCallback(List oldList, List newList) {
        super();
        this.mode = 0;
        // Only oldList is null-checked here; newList is stored as given.
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        this.oldList = oldList;
        this.newList = newList;
    }

    public BackupDiffCallback(int[] oldArray, int[] newArray) {
        super();
        this.mode = 1;
        Intrinsics.checkNotNullParameter(oldArray, "oldArray");
        Intrinsics.checkNotNullParameter(newArray, "newArray");
        this.oldList = oldArray;
        this.newList = newArray;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        switch (mode) {
            case 0:
                return Intrinsics.areEqual(((BackupFile) ((List) this.oldList).get(oldItemPosition)).data, ((BackupFile) ((List) this.newList).get(newItemPosition)).data);
            default:
                // Array values that matched have nothing further to compare, so their contents
                // count as unchanged.
                return true;
        }
    }
}
