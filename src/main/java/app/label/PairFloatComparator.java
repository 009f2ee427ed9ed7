package app.label;

import java.util.Comparator;

// Orders pairs by their Float second value, largest first.
public final class PairFloatComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Passing second before first is what reverses the order. Non-Float values throw.
        return i5.f_2.c((Float) ((i5.d_2) second).g, (Float) ((i5.d_2) first).g);
    }
}
