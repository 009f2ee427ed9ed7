package app.dialog;

/**
 * The id of the label picked in LabelChooseDialog.
 */
public final class ColorValue {
    public final int value;

    public ColorValue(int value) {
        this.value = value;
    }
}
