/*
 * Carries ReminderDialog's chosen reminder, or null from its remove button.
 */
package app.dialog;

import reminder.Reminder;

public final class SetReminderAction {
    public final Reminder reminder;

    public SetReminderAction(Reminder reminder) {
        this.reminder = reminder;
    }
}
