package app.dialog;

/**
 * Date chosen in DatePickerDialog; month is 0-based as in Calendar.
 */
public final class DateResult {
    public final int year;
    public final int month;
    public final int day;

    public DateResult(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
