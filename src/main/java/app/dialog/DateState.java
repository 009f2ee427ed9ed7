package app.dialog;

import ui.BaseViewModel;
import ui.PreferenceDelegate;

/**
 * Holds the picked year, month and day. The month uses Calendar's zero-based form, so December is
 * 11.
 */
public final class DateState extends BaseViewModel {
    public static final w5.g_2[] PROPERTIES3;
    public final PreferenceDelegate.DefaultPreference year;
    public final PreferenceDelegate.DefaultPreference month;
    public final PreferenceDelegate.DefaultPreference day;

    public DateState(androidx.lifecycle.SavedStateHandle persistence) {
        super(persistence);
        t1.d_2.d(persistence, "persistence");
        this.year = this.preferenceWithDefault(0);
        this.month = this.preferenceWithDefault(0);
        this.day = this.preferenceWithDefault(0);
    }

    static {
        // Index order is year, month, day. Every PROPERTIES3 lookup depends on this order.
        w5.g_2[] $$delegatedProperties = new w5.g_2[]{new s5.k_2(DateState.class, "year", "getYear()I", 0), new s5.k_2(DateState.class, "month", "getMonth()I", 0), new s5.k_2(DateState.class, "day", "getDay()I", 0)};
        PROPERTIES3 = $$delegatedProperties;
    }
}
