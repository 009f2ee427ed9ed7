package util.collect;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

/**
 * Base for the read-only collections. Every mutator throws UnsupportedOperationException, and
 * toArray copies from the backing array when there is one.
 */
public abstract class ImmutableCollection<E> extends AbstractCollection<E>
    implements Serializable {

  public static final Object[] EMPTY_ARRAY = new Object[0];

  @Override
  public final Object[] toArray() {
    // For an empty collection the shared EMPTY_ARRAY itself is returned, because a zero-length
    // array is already big enough.
    return toArray(EMPTY_ARRAY);
  }

  @Override
  public final <T> T[] toArray(T[] input) {
    Objects.requireNonNull(input);
    int size = size();
    // An array-backed collection copies its slice straight out, typed like the caller's array.
    if (input.length < size) {
      Object[] internal = internalArray();
      if (internal != null) {
        return Arrays.copyOfRange(
            internal, internalArrayStart(), internalArrayEnd(), (Class<? extends T[]>) input.getClass());
      }
      input = (T[]) Array.newInstance(input.getClass().getComponentType(), size);
    } else if (input.length > size) {
      // Only the slot right after the last element is nulled to mark the end. Later slots keep
      // their contents.
      input[size] = null;
    }
    copyIntoArray(input, 0);
    return input;
  }

  /**
   * Writes size() elements starting at offset and returns the index just past them. dst must have
   * room for all of them.
   */
  public abstract int copyIntoArray(Object[] dst, int offset);

  /**
   * If this collection is backed by an array, returns that array; otherwise returns {@code null}.
   */
  public abstract Object[] internalArray();

  /**
   * If this collection is backed by an array, returns the index (inclusive) in the array at which
   * the contents of this collection begin.
   */
  public abstract int internalArrayStart();

  /**
   * If this collection is backed by an array, returns the index (exclusive) in the array at which
   * the contents of this collection end.
   */
  public abstract int internalArrayEnd();

  @Deprecated @Override public final boolean add(E e) {
    throw new UnsupportedOperationException();
  }

  @Deprecated @Override public final boolean remove(Object object) {
    throw new UnsupportedOperationException();
  }

  @Deprecated @Override public final boolean addAll(Collection<? extends E> newElements) {
    throw new UnsupportedOperationException();
  }

  @Deprecated @Override public final boolean removeAll(Collection<?> oldElements) {
    throw new UnsupportedOperationException();
  }

  @Deprecated @Override public final boolean retainAll(Collection<?> elementsToKeep) {
    throw new UnsupportedOperationException();
  }

  @Deprecated @Override public final void clear() {
    throw new UnsupportedOperationException();
  }
}
