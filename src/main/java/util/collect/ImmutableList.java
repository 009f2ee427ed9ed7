/*
 * Defines a read-only, random-access list whose contents are reached only through size() and
 * get(index). Iteration, search, equality, hashing and sub-lists are all built on those two calls.
 * A sub-list is a view that shifts indexes by an offset into its parent and shares the parent's
 * backing array. All mutators throw UnsupportedOperationException.
 */
package util.collect;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

public abstract class ImmutableList<E> extends ImmutableCollection<E> implements List<E>,
    RandomAccess {

  /**
   * One shared iterator for every empty list; it holds no position to advance, so sharing it is
   * harmless.
   */
  public static final UnmodifiableListIterator<Object> EMPTY_ITERATOR =
      new SubListIterator<>(RegularImmutableList.EMPTY_LIST, 0);

  /**
   * Returns an immutable list containing a single element.
   *
   * @throws NullPointerException if {@code element} is null
   */
  public static <E> ImmutableList<E> of(E element) {
    // The element is checked after being placed in the array, so a null element throws
    // NullPointerException with the message "at index 0".
    Object[] objects = new Object[] {element};
    for (int i = 0; i < objects.length; i++) {
      if (objects[i] == null) {
        throw new NullPointerException(new StringBuilder(20).append("at index ").append(i).toString());
  }
    }
    return new RegularImmutableList<>(objects, 1);
  }

  @Override
  public Iterator<E> iterator() {
    return listIterator();
  }

  @Override
  public UnmodifiableListIterator<E> listIterator() {
    return listIterator(0);
  }

  @Override
  public UnmodifiableListIterator<E> listIterator(int index) {
    // Positions from 0 to size inclusive are allowed; anything outside throws
    // IndexOutOfBoundsException.
    Preconditions.checkPositionIndex(index, size());
    return (isEmpty())
      ? (UnmodifiableListIterator<E>) EMPTY_ITERATOR
      : new SubListIterator<E>(this, index);
  }

  @Override
  public ImmutableList<E> subList(int fromIndex, int toIndex) {
    // For example, with size 5, subList(0,5) returns this list, subList(2,2) returns the shared
    // empty list, and subList(1,3) returns a view with offset 1 and length 2.
    Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
    int length = toIndex - fromIndex;
    if (length == size()) {
      return this;
    } else if (length == 0) {
      return (ImmutableList<E>) RegularImmutableList.EMPTY_LIST;
    } else {
      return new SubList(fromIndex, length);
    }
  }

  @Override
  public boolean contains(Object object) {
    return indexOf(object) >= 0;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    // Any List can compare equal, whatever its class. Sizes are compared first, then elements in
    // order, with null-aware Objects.equal.
    if (object instanceof List) {
      List<?> that = (List<?>) object;
      int size = size();
      if (size != that.size()) {
        return false;
      }
      // Index access is used only when the other list promises cheap get(i); otherwise both are
      // walked with iterators.
      if (that instanceof RandomAccess) {
        for (int i = 0; i < size; i++) {
          if (!Objects.equal(get(i), that.get(i))) {
            return false;
          }
        }
        return true;
      } else {
        Iterator<E> thisIterator = iterator();
        Iterator<?> thatIterator = that.iterator();
        while (thisIterator.hasNext()) {
          if (!thatIterator.hasNext() || !Objects.equal(thisIterator.next(), thatIterator.next())) {
            return false;
          }
        }
        return !thatIterator.hasNext();
      }
    }
    return false;
  }

  @Override
  public int indexOf(Object object) {
    // A null argument always gives -1 without scanning.
    if (object != null) {
    for (int i = 0, size = size(); i < size; i++) {
      if (object.equals(get(i))) {
        return i;
      }
    }
    }
    return -1;
  }

  @Override
  public int lastIndexOf(Object object) {
    if (object != null) {
    for (int i = size() - 1; i >= 0; i--) {
      if (object.equals(get(i))) {
        return i;
      }
    }
    }
    return -1;
  }

  @Override
  public int copyIntoArray(Object[] dst, int offset) {
    // Returns the index just past the last written slot. For example, 3 elements at offset 2 fill
    // dst[2..4] and return 5.
    int size = size();
    for (int i = 0; i < size; i++) {
      dst[offset + i] = get(i);
    }
    return offset + size;
  }

  @Deprecated
  @Override
  public final void add(int index, E element) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override
  public final boolean addAll(int index, Collection<? extends E> newElements) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override
  public final E remove(int index) {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override
  public final E set(int index, E element) {
    throw new UnsupportedOperationException();
  }

  /**
   * Same formula as List.hashCode. For [a, b] it is (31 + a.hashCode()) * 31 + b.hashCode(), and
   * int overflow simply wraps.
   */
  @Override
  public int hashCode() {
    int hashCode = 1;
    for (int i = 0, n = size(); i < n; i++) {
      hashCode *= 31;
      hashCode += get(i).hashCode();
      // double bitwise negation leaves the value unchanged
      hashCode = ~~hashCode;
    }
    return hashCode;
  }

  /**
   * Holds the list that IndexedListIterator reads through its next and previous calls.
   */
  public static class SubListIterator<E> extends IndexedListIterator<E> {
    public final ImmutableList<E> list;
    public SubListIterator(ImmutableList<E> list, int index) {
      super(list.size(), index);
      this.list = list;
    }
  }

  /**
   * Non-static, so each view reads from the enclosing list through ImmutableList.this.
   */
  public class SubList extends ImmutableList<E> {
    public final transient int offset;
    public final transient int length;

    public SubList(int offset, int length) {
      this.offset = offset;
      this.length = length;
    }

    @Override
    public int size() {
      return length;
    }

    @Override
    public E get(int index) {
      Preconditions.checkElementIndex(index, length);
      // The index is checked against the view's own length before being shifted by offset into the
      // parent.
      return ImmutableList.this.get(index + offset);
    }

    @Override
    public ImmutableList<E> subList(int fromIndex, int toIndex) {
      Preconditions.checkPositionIndexes(fromIndex, toIndex, length);
      // Bounds are checked against this view, then shifted by offset, so nested views resolve
      // directly against the parent.
      return ImmutableList.this.subList(fromIndex + offset, toIndex + offset);
    }

    @Override
    public Object[] internalArray() {
      return ImmutableList.this.internalArray();
    }

    @Override
    public int internalArrayStart() {
      return ImmutableList.this.internalArrayStart() + offset;
    }

    @Override
    public int internalArrayEnd() {
      // The end is computed from the parent's start plus offset plus length, not from the parent's
      // end.
      return ImmutableList.this.internalArrayStart() + offset + length;
    }
  }
}
