/*
 * Tells DiffUtil how two snapshots of the label list differ, given either as label/count pair
 * arrays or as plain id arrays, together with the selection sets before and after. Items match by
 * id. Contents must also keep the same selection mode and the same membership for that id, because
 * the adapter draws rows differently in each case. The arrays are held as Object and cast per
 * mode, so the constructor that was used decides which casts are valid.
 */
package app.labels;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.Pair;

import app.label.Label;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

// Mode 0 compares label/count pairs, mode 1 compares plain ids.
public final class LabelDiffCallback extends DiffUtil.Callback {
    /**
     * Fixed by the constructor; every override switches on it.
     */
    public final int mode;
    public final Object oldItems;
    public final Object newItems;
    public final Set<Integer> oldSelection;
    public final Set<Integer> newSelection;

    public LabelDiffCallback(Pair[] oldData, Pair[] newData, Set oldSelection, Set newSelection) {
        super();
        this.mode = 0;
        Intrinsics.checkNotNullParameter(oldData, "oldData");
        Intrinsics.checkNotNullParameter(newData, "newData");
        Intrinsics.checkNotNullParameter(oldSelection, "oldSelection");
        Intrinsics.checkNotNullParameter(newSelection, "newSelection");
        this.oldItems = oldData;
        this.newItems = newData;
        this.oldSelection = oldSelection;
        this.newSelection = newSelection;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        switch (this.mode) {
            case 0:
                Pair[] oldData = (Pair[]) this.oldItems;
                Pair labelCount = oldData[oldPosition];
                Pair[] newData = (Pair[]) this.newItems;
                Pair labelCount2 = newData[newPosition];
                // Pair equality covers both label and count, and the emptiness check catches a
                // change of selection mode. Example: old selection {}, new selection {7}, and row
                // id 3 is in neither. Membership matches but emptiness differs, so this returns
                // false and the row rebinds to show its checkbox.
                if (Intrinsics.areEqual(labelCount, labelCount2) && this.oldSelection.isEmpty() == this.newSelection.isEmpty()) {
                    boolean contains = this.oldSelection.contains(Integer.valueOf(((Label) labelCount.getFirst()).id));
                    if (contains == this.newSelection.contains(Integer.valueOf(((Label) labelCount2.getFirst()).id))) {
                        return true;
                    }
                    return false;
                }
                return false;
            default:
                // Only the new id is read because DiffUtil calls this only for pairs that
                // areItemsTheSame accepted, so the old and new ids are equal.
                int id = ((int[]) this.newItems)[newPosition];
                if (this.oldSelection.isEmpty() == this.newSelection.isEmpty() && this.oldSelection.contains(Integer.valueOf(id)) == this.newSelection.contains(Integer.valueOf(id))) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        switch (this.mode) {
            case 0:
                // Identity is the label id alone, so a renamed or recounted label counts as an
                // update of the same row, not a removal and an insertion.
                int oldId = ((Label) ((Pair[]) this.oldItems)[oldPosition].getFirst()).id;
                if (oldId != ((Label) ((Pair[]) this.newItems)[newPosition].getFirst()).id) {
                    return false;
                }
                return true;
            default:
                int oldIdValue = ((int[]) this.oldItems)[oldPosition];
                int newIdValue = ((int[]) this.newItems)[newPosition];
                if (oldIdValue != newIdValue) {
                    return false;
                }
                return true;
        }
    }

    @Override
    public int getNewListSize() {
        switch (this.mode) {
            case 0:
                return ((Pair[]) this.newItems).length;
            default:
                return ((int[]) this.newItems).length;
        }
    }

    @Override
    public int getOldListSize() {
        switch (this.mode) {
            case 0:
                return ((Pair[]) this.oldItems).length;
            default:
                return ((int[]) this.oldItems).length;
        }
    }

    public LabelDiffCallback(int[] oldIds, int[] newIds, Set oldSelection, Set newSelection) {
        super();
        this.mode = 1;
        Intrinsics.checkNotNullParameter(oldIds, "oldIds");
        Intrinsics.checkNotNullParameter(newIds, "newIds");
        Intrinsics.checkNotNullParameter(oldSelection, "oldSelection");
        Intrinsics.checkNotNullParameter(newSelection, "newSelection");
        this.oldItems = oldIds;
        this.newItems = newIds;
        this.oldSelection = oldSelection;
        this.newSelection = newSelection;
    }
}
