/*
 * Mutable box holding one packed color integer, shareable by reference.
 */
package app.ui;

public class ColorHolder {
    public int color;

    public ColorHolder(int color) {
        this.color = color;
    }
}
