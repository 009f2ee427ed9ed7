/*
 * Holds two int values, first and second, set once at construction.
 */
package app.dialog;

public final class SelectionPair {
   public final int first;
   public final int second;

   public SelectionPair(int first, int second) {
      this.first = first;
      this.second = second;
   }
}
