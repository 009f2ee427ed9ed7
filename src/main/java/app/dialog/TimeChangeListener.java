/*
 * Copies each hour and minute the TimePicker reports into the dialog's TimeState, which the
 * confirm button later reads instead of the widget.
 */
package app.dialog;

import android.widget.TimePicker;
import kotlin.jvm.internal.Intrinsics;

public final class TimeChangeListener implements TimePicker.OnTimeChangedListener {
    public final TimePickerDialog dialog;

    @Override
    public final void onTimeChanged(TimePicker view, int hour, int minute) {
        // Hour arrives on the 24-hour scale, 0 to 23, as the picker reports it.
        Intrinsics.checkNotNullParameter(this.dialog, "this$0");
        ((TimeState)this.dialog.getViewModel()).hours.setValue(TimeState.properties[0], hour);
        ((TimeState)this.dialog.getViewModel()).minutes.setValue(TimeState.properties[1], minute);
    }

    public TimeChangeListener(TimePickerDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
