/*
 * Result base type; Success carries an empty State built with null.
 */
package app.util2;

public abstract class Outcome {
  public static final class Success extends Outcome {
    public final State empty = new State.Empty(null);

    public Success() {
    }
  }
}
