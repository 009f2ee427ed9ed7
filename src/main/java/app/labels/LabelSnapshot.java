package app.labels;

import java.util.Set;

/**
 * Pairs the label/count array with the selection set that goes with it.
 */
public final class LabelSnapshot {
    public final i5.d_2[] labels;
    public final Set<Integer> selection;

    public LabelSnapshot(i5.d_2[] labels, Set selection) {
        t1.d_2.d(selection, "selection");
        this.labels = labels;
        this.selection = selection;
    }
}
