package app.dialog;

/**
 * The date result under the name DatePickerDialog creates it (ReminderDialog reads DateTimeChanged).
 */
public final class DateResult extends DateTimeChanged {
    public DateResult(int year, int month, int day) {
        super(year, month, day);
    }
}
