/*
 * Treats every pair as equal: compare casts both arguments to ComparedEntry, rejects a null with
 * NullPointerException, then returns compareValues(0, 0), which is zero.
 */
package app.db.driver;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.Objects;

public final class ConstantComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        Objects.requireNonNull((ComparedEntry) t);
        Integer num = 0;
        Objects.requireNonNull((ComparedEntry) t2);
        return ComparisonsKt.compareValues(num, num);
    }
}
