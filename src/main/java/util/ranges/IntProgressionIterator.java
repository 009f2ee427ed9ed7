package util.ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {

    public final int step;
    public final int last;
    public boolean hasMore;
    public int next;

    public IntProgressionIterator(final int first, final int last, final int step) {
        this.step = step;
        this.last = last;

        this.hasMore = step > 0 ? first <= last : first >= last;
        this.next = hasMore ? first : last;
    }

    /**
     * Returns the next {@code int} in the iteration.
     *
     * @throws NoSuchElementException if there are no more elements in this iteration.
     */
    @Override
    public int nextInt() {
        final int value = next;
        if (value != last) {
            next += step;
        } else {
            if (!hasMore)
                throw new NoSuchElementException();
            hasMore = false;
        }
        return value;
    }

    /**
     * Returns {@code true} if there exists an element in this iteration that has not been returned yet.
     */
    @Override
    public boolean hasNext() {
        return hasMore;
    }
}
