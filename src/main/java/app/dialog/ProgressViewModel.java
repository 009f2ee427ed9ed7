package app.dialog;

import androidx.lifecycle.t_2;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;
import settings.FontSizePreference;
import ui.BaseViewModel;
import ui.PreferenceDelegate;

public final class ProgressViewModel extends BaseViewModel {
    public static final KProperty[] properties;
    public final PreferenceDelegate.Property progress;

    static {
        properties = new KProperty[]{new MutablePropertyReference1Impl(ProgressViewModel.class, "progress", "getProgress()I", 0)};
    }

    public ProgressViewModel(t_2 persistence) {
        super(persistence);
        // The initial progress comes from the font size, e.g. 1.0 gives (1.0 - 0.5) * 100 = 50.
        // The int cast truncates toward zero.
        this.progress = preferenceWithDefault(Integer.valueOf((int) ((((Number) FontSizePreference.INSTANCE.getValue()).floatValue() - 0.5f) * 100)));
    }
}
