package app.dialog;

import ui.BaseViewModel;
import ui.PreferenceDelegate;

/**
 * Holds the picked hour and minute. Both default to 0, so a dialog with nothing loaded shows
 * 00:00.
 */
public final class TimeState extends BaseViewModel {
    public static final w5.g_2[] PROPERTIES2;
    public final PreferenceDelegate.DefaultPreference hours;
    public final PreferenceDelegate.DefaultPreference minutes;

    public TimeState(androidx.lifecycle.SavedStateHandle persistence) {
        super(persistence);
        t1.d_2.d(persistence, "persistence");
        this.hours = this.preferenceWithDefault(0);
        this.minutes = this.preferenceWithDefault(0);
    }

    static {
        // Index 0 is hours and index 1 is minutes. Every PROPERTIES2 lookup depends on this order.
        w5.g_2[] $$delegatedProperties = new w5.g_2[]{new s5.k_2(TimeState.class, "hours", "getHours()I", 0), new s5.k_2(TimeState.class, "minutes", "getMinutes()I", 0)};
        PROPERTIES2 = $$delegatedProperties;
    }
}
