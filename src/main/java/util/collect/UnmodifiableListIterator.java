/*
 * Base for list iterators that only read: add, remove and set all throw
 * UnsupportedOperationException.
 */
package util.collect;

import java.util.ListIterator;

public abstract class UnmodifiableListIterator<E> implements ListIterator<E> {

  @Deprecated
  @Override
  public final void add(E e) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }

  @Deprecated
  @Override
  public final void set(E e) {
    throw new UnsupportedOperationException();
  }
}
