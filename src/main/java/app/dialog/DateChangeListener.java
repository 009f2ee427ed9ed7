/*
 * Writes every date the DatePicker reports back into the dialog's DateState, so the state, not the
 * widget, holds the selection that the confirm button later reads.
 */
package app.dialog;

import android.widget.DatePicker;
import kotlin.jvm.internal.Intrinsics;

public final class DateChangeListener implements DatePicker.OnDateChangedListener {
    public final DatePickerDialog dialog;

    @Override
    public final void onDateChanged(DatePicker view, int year, int month, int day) {
        // Month is stored exactly as the picker gives it, zero-based, matching Calendar.MONTH.
        Intrinsics.checkNotNullParameter(this.dialog, "this$0");
        ((DateState)this.dialog.getViewModel()).year.setValue(DateState.properties[0], year);
        ((DateState)this.dialog.getViewModel()).month.setValue(DateState.properties[1], month);
        ((DateState)this.dialog.getViewModel()).day.setValue(DateState.properties[2], day);
    }

    public DateChangeListener(DatePickerDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
