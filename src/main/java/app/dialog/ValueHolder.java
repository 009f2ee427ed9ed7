/*
 * Wraps one value of any type; DateTimePreference passes it to ReminderDialog.
 */
package app.dialog;

public final class ValueHolder<T> {
    public final T value;

    public ValueHolder(T value) {
        this.value = value;
    }
}
