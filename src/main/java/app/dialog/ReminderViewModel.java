/*
 * Holds the reminder dialog's state as nine delegated properties: an isNew flag, the year, month,
 * day, hour and minute of the schedule, and the days, hours and minutes of the repeat interval.
 * Each property is read and written with its KProperty from properties as the key. getDateTime and
 * setDateTime convert between the five date fields and a Calendar, and setRepetition copies a
 * Repetition into the three interval fields.
 */
package app.dialog;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;
import reminder.Repetition;
import ui.BaseViewModel;
import ui.PreferenceDelegate;

import java.util.Calendar;

public final class ReminderViewModel extends BaseViewModel {
    /**
     * Keys in fixed order: 0 isNew, 1 year, 2 month, 3 day, 4 hour, 5 minute, 6 repDay, 7 repHour,
     * 8 repMinute; every accessor here and in ReminderDialog depends on these indices.
     */
    public static final KProperty[] properties;
    public final PreferenceDelegate.Property day;
    public final PreferenceDelegate.Property hour;
    public final PreferenceDelegate.Property minute;
    public final PreferenceDelegate.Property month;
    public final PreferenceDelegate.Property repDay;
    public final PreferenceDelegate.Property repHour;
    public final PreferenceDelegate.Property repMinute;
    public final PreferenceDelegate.Property year;
    /**
     * Starts true, so a dialog shows the new-reminder state until told otherwise.
     */
    public final PreferenceDelegate.Property isNew = preferenceWithDefault(Boolean.TRUE);

    /**
     * Each call returns a new Calendar, so callers may change it without touching the stored
     * fields.
     */
    public final Calendar getDateTime() {
        Calendar instance = Calendar.getInstance();
        KProperty[] viewModelProperties = properties;
        // The five-field set leaves seconds and milliseconds at the current time's values, and the
        // lenient default Calendar rolls out-of-range values over, e.g. day 32 of January becomes
        // February 1.
        instance.set(((Number) this.year.getValue(viewModelProperties[1])).intValue(), ((Number) this.month.getValue(viewModelProperties[2])).intValue(), ((Number) this.day.getValue(viewModelProperties[3])).intValue(), ((Number) this.hour.getValue(viewModelProperties[4])).intValue(), ((Number) this.minute.getValue(viewModelProperties[5])).intValue());
        return instance;
    }

    public final void setDateTime(Calendar calendar) {
        // The fields read match the order getDateTime passes to set.
        this.year.setValue(properties[1], Integer.valueOf(calendar.get(Calendar.YEAR)));
        // Calendar.MONTH is 0-based, so January is stored as 0, and hours use the 24-hour field.
        this.month.setValue(properties[2], Integer.valueOf(calendar.get(Calendar.MONTH)));
        this.day.setValue(properties[3], Integer.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        this.hour.setValue(properties[4], Integer.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
        this.minute.setValue(properties[5], Integer.valueOf(calendar.get(Calendar.MINUTE)));
    }

    /**
     * The three writes are independent; their order does not matter.
     */
    public final void setRepetition(Repetition repetition) {
        this.repDay.setValue(properties[6], Integer.valueOf(repetition.days));
        this.repMinute.setValue(properties[8], Integer.valueOf(repetition.minutes));
        this.repHour.setValue(properties[7], Integer.valueOf(repetition.hours));
    }

    public final int getRepDay() {
        return ((Number) this.repDay.getValue(properties[6])).intValue();
    }

    public final int getRepHour() {
        return ((Number) this.repHour.getValue(properties[7])).intValue();
    }

    public final int getRepMinute() {
        return ((Number) this.repMinute.getValue(properties[8])).intValue();
    }

    static {
        properties = new KProperty[]{new MutablePropertyReference1Impl(ReminderViewModel.class, "isNew", "isNew()Z", 0), new MutablePropertyReference1Impl(ReminderViewModel.class, "year", "getYear()I", 0), new MutablePropertyReference1Impl(ReminderViewModel.class, "month", "getMonth()I", 0), new MutablePropertyReference1Impl(ReminderViewModel.class, "day", "getDay()I", 0), new MutablePropertyReference1Impl(ReminderViewModel.class, "hour", "getHour()I", 0), new MutablePropertyReference1Impl(ReminderViewModel.class, "minute", "getMinute()I", 0), new MutablePropertyReference1Impl(ReminderViewModel.class, "repDay", "getRepDay()I", 0), new MutablePropertyReference1Impl(ReminderViewModel.class, "repHour", "getRepHour()I", 0), new MutablePropertyReference1Impl(ReminderViewModel.class, "repMinute", "getRepMinute()I", 0)};
    }

    public ReminderViewModel(SavedStateHandle persistence) {
        super(persistence);
        // All numeric fields start at 0, so until setDateTime runs, getDateTime yields a
        // rolled-over date rather than the current one.
        Integer zero = 0;
        this.year = preferenceWithDefault(zero);
        this.month = preferenceWithDefault(zero);
        this.day = preferenceWithDefault(zero);
        this.hour = preferenceWithDefault(zero);
        this.minute = preferenceWithDefault(zero);
        this.repDay = preferenceWithDefault(zero);
        this.repHour = preferenceWithDefault(zero);
        this.repMinute = preferenceWithDefault(zero);
    }
}
