/*
 * Circular buffer over a fixed array, where head equal to tail means empty.
 */
package collections;

public final class RingBuffer<T> {

    public final Object[] items;

    public int head;

    public int tail;

    public RingBuffer(T[] items) {
        this.items = items;
    }

    public int next(int index) {
        // With four slots, next(3) wraps to 0.
        return (index + 1) % items.length;
    }

    public boolean isEmpty() {
        return head == tail;
    }
}
