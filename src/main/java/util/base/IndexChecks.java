package util.base;

import com.google.common.base.Preconditions;

/**
 * Guava's Preconditions index checks under the name the util.collect copies call: a bridge.
 */
public final class IndexChecks {
  public static int checkElementIndex(int index, int size) {
    return Preconditions.checkElementIndex(index, size);
  }

  public static int checkPositionIndex(int index, int size) {
    return Preconditions.checkPositionIndex(index, size);
  }

  public static void checkPositionIndexes(int start, int end, int size) {
    Preconditions.checkPositionIndexes(start, end, size);
  }
}
