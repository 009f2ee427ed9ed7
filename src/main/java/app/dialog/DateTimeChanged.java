package app.dialog;

/**
 * Date chosen in DatePickerDialog; month is 0-based as in Calendar.
 */
public class DateTimeChanged {
    public final int year;
    public final int month;
    public final int day;

    public DateTimeChanged(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
