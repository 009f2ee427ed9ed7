/*
 * Inclusive ascending int range with step 1, where first greater than last means empty.
 */
package util.ranges;

public final class IntRange extends IntProgression {

    public static final IntRange NONE = null;
    public static final IntRange EMPTY = new IntRange(1, 0);

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // All empty ranges are equal regardless of bounds, e.g. 5..2 equals EMPTY (1..0).
            return (isEmpty() && ((IntRange)other).isEmpty()) || (first == ((IntRange) other).first && last == ((IntRange) other).last);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Every empty range hashes to -1 so the equals rule above holds for hashing.
        return isEmpty() ? -1 : 31 * first + last;
    }

    @Override
    public boolean isEmpty() {
        return first > last;
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }

    public IntRange(final int start, final int endInclusive) {
        super(start, endInclusive, 1);
    }
}
