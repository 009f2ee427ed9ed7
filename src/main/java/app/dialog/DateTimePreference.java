/*
 * Pairs a dialog fragment with the argument it should open with and passes both to
 * ArgumentNavigator. Each constructor chooses the fragment and argument from its own parameters,
 * for example the Calendar-taking one picking the date or time picker by mode.
 */
package app.dialog;

import androidx.preference.ListPreference;
import base.BaseDialogFragment;
import java.util.Calendar;
import navigation.ArgumentNavigator;
import kotlin.jvm.internal.Intrinsics;

public final class DateTimePreference extends ArgumentNavigator<DatePickerDialog, Calendar> {
    public DateTimePreference(ListPreference load) {
        super(new ListPreferenceDialog(), load);
        Intrinsics.checkNotNullParameter(load, "load");
    }

    public DateTimePreference(String token, String title, String hint0, boolean isPin, kotlin.jvm.functions.Function1 validator) {
        // Builds its KeyDialogArgs from the caller's token, title, hint, PIN flag and validator,
        // with two fixed values filled in between.
        super(new KeyDialogFragment(), new KeyDialogArgs(token, true, title, hint0, "", isPin, validator));
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(hint0, "hint0");
    }

    // Mode 4 opens the time picker, any other mode the date picker
    public DateTimePreference(Calendar calendar, int mode) {
        super(mode != 4 ? (BaseDialogFragment)new DatePickerDialog() : new TimePickerDialog(), calendar);
    }

    public DateTimePreference(ValueHolder holder) {
        super(new ReminderDialog(), holder);
    }
}
