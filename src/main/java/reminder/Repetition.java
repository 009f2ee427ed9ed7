/*
 * An immutable repeat interval made of days, hours and minutes, each stored exactly as given.
 */
package reminder;

public final class Repetition {

    public final int days;

    public final int hours;

    public final int minutes;

    public Repetition(int days, int hours, int minutes) {
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
    }
}
