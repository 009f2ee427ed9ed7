/*
 * Forwards a NumberPicker's new value into the RepetitionSettings view model of its
 * RepetitionDialog. The index fixed at construction picks the field: 0 writes days, 1 writes
 * hours, and any other index writes minutes.
 */
package app.dialog;

import android.widget.NumberPicker;

public final class IndexedValueListener implements NumberPicker.OnValueChangeListener {
    public IndexedValueListener(RepetitionDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Each branch passes the matching slot of RepetitionSettings.properties, 0 to 2, along
        // with the field it writes.
        switch (index) {
            case 0:
                ((RepetitionSettings) owner.getViewModel()).days.setValue(RepetitionSettings.properties[0], newVal);
                break;
            case 1:
                ((RepetitionSettings) owner.getViewModel()).hours.setValue(RepetitionSettings.properties[1], newVal);
                break;
            default:
                ((RepetitionSettings) owner.getViewModel()).minutes.setValue(RepetitionSettings.properties[2], newVal);
                break;
        }
    }

    public final int index;
    public final RepetitionDialog owner;
}
