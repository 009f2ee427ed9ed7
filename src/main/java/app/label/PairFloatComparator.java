package app.label;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

// Orders pairs by their Float second value, largest first.
public final class PairFloatComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Passing second before first is what reverses the order. Non-Float values throw.
        return ComparisonsKt.compareValues((Float) ((Pair) second).getFirst(), (Float) ((Pair) first).getFirst());
    }
}
