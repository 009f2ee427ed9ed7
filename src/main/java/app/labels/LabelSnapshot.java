/*
 * Groups an array of label/count pairs with a set of selected ids. The constructor checks only the
 * selection for null.
 */
package app.labels;

import java.util.Set;
import app.label.Label;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class LabelSnapshot {
    public final Pair<Label, Integer>[] labels;
    public final Set<Integer> selection;

    public LabelSnapshot(Pair<Label, Integer>[] labels, Set selection) {
        Intrinsics.checkNotNullParameter(selection, "selection");
        this.labels = labels;
        this.selection = selection;
    }
}
