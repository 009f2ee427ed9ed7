/*
 * Hour and minute confirmed in the time picker, hour on the 0 to 23 scale.
 */
package app.dialog;

public final class TimeResult {
    public final int hour;
    public final int minute;

    public TimeResult(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }
}
