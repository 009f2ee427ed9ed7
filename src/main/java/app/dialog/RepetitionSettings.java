package app.dialog;

import androidx.lifecycle.SavedStateHandle;

import reflection.Property;
import runtime.MutablePropertyRef;
import ui.BaseViewModel;
import ui.PreferenceDelegate;

/**
 * View model for RepetitionDialog holding days, hours and minutes, each defaulting to 0.
 */
public final class RepetitionSettings extends BaseViewModel {
    public static final Property[] properties;
    public final PreferenceDelegate.DefaultPreference days;
    public final PreferenceDelegate.DefaultPreference hours;
    public final PreferenceDelegate.DefaultPreference minutes;

    static {
        // Indices 0, 1 and 2 are days, hours and minutes; RepetitionDialog reads and writes by
        // these indices, so keep this order.
        Property[] propertyArr = new Property[3];
        MutablePropertyRef mutablePropertyRef = new MutablePropertyRef(RepetitionSettings.class, "days", "getDays()I", 0);
        propertyArr[0] = mutablePropertyRef;
        MutablePropertyRef mutablePropertyRef2 = new MutablePropertyRef(RepetitionSettings.class, "hours", "getHours()I", 0);
        propertyArr[1] = mutablePropertyRef2;
        MutablePropertyRef mutablePropertyRef3 = new MutablePropertyRef(RepetitionSettings.class, "minutes", "getMinutes()I", 0);
        propertyArr[2] = mutablePropertyRef3;
        properties = propertyArr;
    }

    public RepetitionSettings(SavedStateHandle persistence) {
        super(persistence);
        Integer num = 0;
        this.days = preferenceWithDefault(num);
        this.hours = preferenceWithDefault(num);
        this.minutes = preferenceWithDefault(num);
    }
}
