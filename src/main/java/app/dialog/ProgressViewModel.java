package app.dialog;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;
import settings.FontSizePreference;
import ui.BaseViewModel;
import ui.PreferenceDelegate;

public final class ProgressViewModel extends BaseViewModel {
    public static final KProperty[] properties;
    public final PreferenceDelegate.Property progressProp;

    static {
        properties = new KProperty[]{new MutablePropertyReference1Impl(ProgressViewModel.class, "progress", "getProgress()I", 0)};
    }

    public ProgressViewModel(SavedStateHandle persistence) {
        super(persistence);
        // The initial progress comes from the font size, e.g. 1.0 gives (1.0 - 0.5) * 100 = 50.
        // Rounded, so that a size saved by FontDialog (0.5 + progress / 100) gives its progress back.
        this.progressProp = preferenceWithDefault(Integer.valueOf(Math.round((((Number) FontSizePreference.INSTANCE.getValue()).floatValue() - 0.5f) * 100)));
    }

    public final int getProgress() {
        return ((Number) progressProp.getValue(properties[0])).intValue();
    }

    public final void setProgress(int value) {
        progressProp.setValue(properties[0], value);
    }
}
