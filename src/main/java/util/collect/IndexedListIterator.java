package util.collect;

import java.util.NoSuchElementException;

import com.google.common.base.Preconditions;

/**
 * This class provides a skeletal implementation of the {@link java.util.ListIterator} interface
 * across a fixed number of elements that are retrieved by position from the backing list. It does
 * not support {@link #remove}, {@link #set}, or {@link #add}.
 */
public abstract class IndexedListIterator<E> extends UnmodifiableListIterator<E> {
  public final int size;
  public int index;

  /**
   * Constructs an iterator across a sequence of the given size whose initial position is at the
   * specified position in the sequence.
   */
  public IndexedListIterator(int size, int position) {
    // position may equal size, which starts the cursor after the last element.
    Preconditions.checkPositionIndex(position, size);
    this.size = size;
    this.index = position;
  }

  @Override
  public final boolean hasNext() {
    return index < size;
  }

  @Override
  public final E next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    // Elements are read through the SubListIterator's list, so a subclass that is not a
    // SubListIterator fails here with ClassCastException.
    return ((ImmutableList.SubListIterator<E>) this).list.get(index++);
  }

  @Override
  public final int nextIndex() {
    return index;
  }

  @Override
  public final boolean hasPrevious() {
    return index > 0;
  }

  @Override
  public final E previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    // The cursor moves back before reading, so next() followed by previous() returns the same
    // element.
    return ((ImmutableList.SubListIterator<E>) this).list.get(--index);
  }

  @Override
  public final int previousIndex() {
    // Returns -1 when the cursor is at the start.
    return index - 1;
  }
}
