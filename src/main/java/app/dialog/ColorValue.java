package app.dialog;

/**
 * Immutable wrapper for a single int value set at construction.
 */
public final class ColorValue {
    public final int value;

    public ColorValue(int value) {
        this.value = value;
    }
}
