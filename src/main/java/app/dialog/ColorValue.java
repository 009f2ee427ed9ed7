package app.dialog;

/**
 * Immutable wrapper for a single int value set at construction.
 */
public final class ColorValue {
    public final int value;
    public final int color;

    public ColorValue(int value) {
        this.value = value;
        this.color = value;
    }
}
