/*
 * View model holding the hour and minute a time dialog edits, each an int delegate created with a
 * default of 0 over the SavedStateHandle passed to the base class. Code reads and writes them by
 * passing the matching properties entry.
 */
package app.dialog;

import ui.BaseViewModel;
import ui.PreferenceDelegate;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class TimeState extends BaseViewModel {
    public static final KProperty[] properties;
    public final PreferenceDelegate.DefaultPreference hours;
    public final PreferenceDelegate.DefaultPreference minutes;

    public TimeState(androidx.lifecycle.SavedStateHandle persistence) {
        super(persistence);
        Intrinsics.checkNotNullParameter(persistence, "persistence");
        // Hours use the 24-hour scale, so the default 0 is midnight.
        this.hours = this.preferenceWithDefault(0);
        this.minutes = this.preferenceWithDefault(0);
    }

    static {
        // Index 0 is hours and index 1 is minutes. Every properties lookup depends on this order.
        KProperty[] delegatedProperties = new KProperty[]{new MutablePropertyReference1Impl(TimeState.class, "hours", "getHours()I", 0), new MutablePropertyReference1Impl(TimeState.class, "minutes", "getMinutes()I", 0)};
        properties = delegatedProperties;
    }
}
