/*
 * View model holding the three parts of a repetition, days, hours and minutes, each a
 * DefaultPreference that starts at 0. It is built on the SavedStateHandle passed up to
 * BaseViewModel. RepetitionDialog reads and writes the parts through the KProperty entries in
 * properties, by index.
 */
package app.dialog;

import androidx.lifecycle.SavedStateHandle;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import ui.BaseViewModel;
import ui.PreferenceDelegate;

public final class RepetitionSettings extends BaseViewModel {
    /**
     * Order is 0 days, 1 hours, 2 minutes; callers index this array directly, so the order is part
     * of the contract.
     */
    public static final KProperty[] properties;
    public final PreferenceDelegate.DefaultPreference days;
    public final PreferenceDelegate.DefaultPreference hours;
    public final PreferenceDelegate.DefaultPreference minutes;

    static {
        KProperty[] propertyArr = new KProperty[3];
        MutablePropertyReference1Impl mutablePropertyRef = new MutablePropertyReference1Impl(RepetitionSettings.class, "days", "getDays()I", 0);
        propertyArr[0] = mutablePropertyRef;
        MutablePropertyReference1Impl mutablePropertyRef2 = new MutablePropertyReference1Impl(RepetitionSettings.class, "hours", "getHours()I", 0);
        propertyArr[1] = mutablePropertyRef2;
        MutablePropertyReference1Impl mutablePropertyRef3 = new MutablePropertyReference1Impl(RepetitionSettings.class, "minutes", "getMinutes()I", 0);
        propertyArr[2] = mutablePropertyRef3;
        properties = propertyArr;
    }

    public RepetitionSettings(SavedStateHandle persistence) {
        super(persistence);
        // One boxed 0 serves as the default for all three parts, so a fresh model reads as
        // Repetition(0, 0, 0).
        Integer num = 0;
        this.days = preferenceWithDefault(num);
        this.hours = preferenceWithDefault(num);
        this.minutes = preferenceWithDefault(num);
    }
}
