/*
 * Outcome of a color choice; LabelEditDialog.accept applies color only when isColorSet is true.
 */
package app.dialog;

public final class ColorResult {
    public final int color;
    public final boolean isColorSet;

    public ColorResult(boolean isColorSet, int color) {
        this.isColorSet = isColorSet;
        this.color = color;
    }
}
