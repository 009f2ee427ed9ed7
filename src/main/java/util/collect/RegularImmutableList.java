/*
 * Backs an ImmutableList with a plain array and a count: only the first length slots are read.
 * Element reads, bulk copies and the internal array hooks all use that array directly.
 */
package util.collect;

import com.google.common.base.Preconditions;

public class RegularImmutableList<E> extends ImmutableList<E> {

  /**
   * Shared zero-length instance returned for every empty list or empty sub-list.
   */
  public static final ImmutableList<Object> EMPTY_LIST =
      new RegularImmutableList<>(
          new Object[0],
          0);

  public final transient Object[] elements;
  public final transient int length;

  public RegularImmutableList(Object[] elements, int length) {
    this.elements = elements;
    this.length = length;
  }

  @Override
  public int size() {
    return length;
  }

  @Override
  public E get(int index) {
    // The index is checked against length, not elements.length, so any slots past length stay out
    // of reach.
    Preconditions.checkElementIndex(index, length);
    return (E) elements[index];
  }

  @Override
  public int copyIntoArray(Object[] dst, int dstOff) {
    // Copies length elements in one call; dst must have room from dstOff, or arraycopy throws.
    System.arraycopy(elements, 0, dst, dstOff, length);
    return dstOff + length;
  }

  @Override
  public Object[] internalArray() {
    return elements;
  }

  @Override
  public int internalArrayStart() {
    return 0;
  }

  @Override
  public int internalArrayEnd() {
    return length;
  }
}
