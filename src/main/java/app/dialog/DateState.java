/*
 * View model holding the year, month and day a date dialog edits, each an int delegate created
 * with a default of 0 over the SavedStateHandle passed to the base class. Readers and writers pass
 * the matching entry of the static properties array to name the field they touch.
 */
package app.dialog;

import ui.BaseViewModel;
import ui.PreferenceDelegate;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class DateState extends BaseViewModel {
    public static final KProperty[] properties;
    public final PreferenceDelegate.DefaultPreference year;
    public final PreferenceDelegate.DefaultPreference month;
    public final PreferenceDelegate.DefaultPreference day;

    public DateState(androidx.lifecycle.SavedStateHandle persistence) {
        super(persistence);
        Intrinsics.checkNotNullParameter(persistence, "persistence");
        // Month uses the same zero-based scale as Calendar.MONTH and DatePicker, so its default of
        // 0 means January.
        this.year = this.preferenceWithDefault(0);
        this.month = this.preferenceWithDefault(0);
        this.day = this.preferenceWithDefault(0);
    }

    static {
        // Index order is year, month, day. Every properties lookup depends on this order.
        KProperty[] delegatedProperties = new KProperty[]{new MutablePropertyReference1Impl(DateState.class, "year", "getYear()I", 0), new MutablePropertyReference1Impl(DateState.class, "month", "getMonth()I", 0), new MutablePropertyReference1Impl(DateState.class, "day", "getDay()I", 0)};
        properties = delegatedProperties;
    }
}
