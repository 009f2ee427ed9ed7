package app.labels;

import androidx.recyclerview.widget.q_2;

import app.label.Label;
import java.util.Set;

// Mode 0 compares label/count pairs, mode 1 compares plain ids.
public final class LabelDiffCallback extends q_2.b_2 {
    /**
     * Tells which array type oldItems and newItems hold. Every method switches on it, so both
     * arrays must be of the type its constructor takes.
     */
    public final int mode;
    public final Object oldItems;
    public final Object newItems;
    public final Set<Integer> oldSelection;
    public final Set<Integer> newSelection;

    public LabelDiffCallback(i5.d_2[] oldData, i5.d_2[] newData, Set oldSelection, Set newSelection) {
        super();
        this.mode = 0;
        t1.d_2.d(oldData, "oldData");
        t1.d_2.d(newData, "newData");
        t1.d_2.d(oldSelection, "oldSelection");
        t1.d_2.d(newSelection, "newSelection");
        this.oldItems = oldData;
        this.newItems = newData;
        this.oldSelection = oldSelection;
        this.newSelection = newSelection;
    }

    @Override
    public boolean a(int oldPosition, int newPosition) {
        switch (this.mode) {
            case 0:
                i5.d_2[] oldData = (i5.d_2[]) this.oldItems;
                i5.d_2 labelCount = oldData[oldPosition];
                i5.d_2[] newData = (i5.d_2[]) this.newItems;
                i5.d_2 labelCount2 = newData[newPosition];
                if (t1.d_2.a(labelCount, labelCount2) && this.oldSelection.isEmpty() == this.newSelection.isEmpty()) {
                    boolean contains = this.oldSelection.contains(Integer.valueOf(((Label) labelCount.g).id));
                    if (contains == this.newSelection.contains(Integer.valueOf(((Label) labelCount2.g).id))) {
                        return true;
                    }
                    return false;
                }
                return false;
            default:
                // Ids carry no other data, so in mode 1 contents differ only through selection
                // mode or this id's membership.
                int id = ((int[]) this.newItems)[newPosition];
                if (this.oldSelection.isEmpty() == this.newSelection.isEmpty() && this.oldSelection.contains(Integer.valueOf(id)) == this.newSelection.contains(Integer.valueOf(id))) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public boolean b(int oldPosition, int newPosition) {
        switch (this.mode) {
            case 0:
                int oldId = ((Label) ((i5.d_2[]) this.oldItems)[oldPosition].g).id;
                if (oldId != ((Label) ((i5.d_2[]) this.newItems)[newPosition].g).id) {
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
    public int c() {
        switch (this.mode) {
            case 0:
                return ((i5.d_2[]) this.newItems).length;
            default:
                return ((int[]) this.newItems).length;
        }
    }

    @Override
    public int d() {
        switch (this.mode) {
            case 0:
                return ((i5.d_2[]) this.oldItems).length;
            default:
                return ((int[]) this.oldItems).length;
        }
    }

    public LabelDiffCallback(int[] oldIds, int[] newIds, Set oldSelection, Set newSelection) {
        super();
        this.mode = 1;
        t1.d_2.d(oldIds, "oldIds");
        t1.d_2.d(newIds, "newIds");
        t1.d_2.d(oldSelection, "oldSelection");
        t1.d_2.d(newSelection, "newSelection");
        this.oldItems = oldIds;
        this.newItems = newIds;
        this.oldSelection = oldSelection;
        this.newSelection = newSelection;
    }
}
