package app.labels;

import java.util.Set;
import app.label.Label;
import kotlin.Pair;

/**
 * Pairs the label/count array with the selection set that goes with it.
 */
public final class LabelSnapshot {
    public final Pair<Label, Integer>[] labels;
    public final Set<Integer> selection;

    public LabelSnapshot(Pair<Label, Integer>[] labels, Set selection) {
        t1.d_2.d(selection, "selection");
        this.labels = labels;
        this.selection = selection;
    }
}
