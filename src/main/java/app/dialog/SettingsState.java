/*
 * View model for a key or PIN entry: a token, a hash check flag, a title, two hint texts and a PIN
 * flag. Each is a DefaultPreference defaulting to an empty string or false. Values are read
 * through the KProperty at the matching index of properties, as isPinSet does with index 5. The
 * validator is a plain field, not a preference, mapping the typed text to a Boolean.
 */
package app.dialog;

import androidx.lifecycle.SavedStateHandle;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import ui.BaseViewModel;
import ui.PreferenceDelegate;

public final class SettingsState extends BaseViewModel {
    /**
     * Order is 0 token, 1 hashCheck, 2 title, 3 and 4 the two hints (keyHint, then confirmHint), 5
     * isPin; the references at 3 and 4 carry the names hint0 and hint1.
     */
    public static final KProperty[] properties;
    public final PreferenceDelegate.DefaultPreference token;
    public final PreferenceDelegate.DefaultPreference hashCheck;
    public final PreferenceDelegate.DefaultPreference title;
    public final PreferenceDelegate.DefaultPreference keyHint;
    public final PreferenceDelegate.DefaultPreference confirmHint;
    public final PreferenceDelegate.DefaultPreference isPin;
    /**
     * Stays null until a caller assigns it, so it must be set before it is invoked.
     */
    public kotlin.jvm.functions.Function1<? super String, Boolean> validator;

    static {
        KProperty[] propertyArr = new KProperty[6];
        MutablePropertyReference1Impl mutablePropertyRef = new MutablePropertyReference1Impl(SettingsState.class, "token", "getToken()Ljava/lang/String;", 0);
        propertyArr[0] = mutablePropertyRef;
        MutablePropertyReference1Impl mutablePropertyRef2 = new MutablePropertyReference1Impl(SettingsState.class, "hashCheck", "getHashCheck()Z", 0);
        propertyArr[1] = mutablePropertyRef2;
        MutablePropertyReference1Impl mutablePropertyRef3 = new MutablePropertyReference1Impl(SettingsState.class, "title", "getTitle()Ljava/lang/String;", 0);
        propertyArr[2] = mutablePropertyRef3;
        MutablePropertyReference1Impl mutablePropertyRef4 = new MutablePropertyReference1Impl(SettingsState.class, "hint0", "getHint0()Ljava/lang/String;", 0);
        propertyArr[3] = mutablePropertyRef4;
        MutablePropertyReference1Impl mutablePropertyRef5 = new MutablePropertyReference1Impl(SettingsState.class, "hint1", "getHint1()Ljava/lang/String;", 0);
        propertyArr[4] = mutablePropertyRef5;
        MutablePropertyReference1Impl mutablePropertyRef6 = new MutablePropertyReference1Impl(SettingsState.class, "isPin", "isPin()Z", 0);
        propertyArr[5] = mutablePropertyRef6;
        properties = propertyArr;
    }

    public SettingsState(SavedStateHandle persistence) {
        super(persistence);
        this.token = preferenceWithDefault("");
        // A single Boolean.FALSE is the default for both flags.
        Boolean bool = Boolean.FALSE;
        this.hashCheck = preferenceWithDefault(bool);
        this.title = preferenceWithDefault("");
        this.keyHint = preferenceWithDefault("");
        this.confirmHint = preferenceWithDefault("");
        this.isPin = preferenceWithDefault(bool);
    }

    public final boolean isPinSet() {
        // Unboxes the stored Boolean; with the false default this reads false until the flag is
        // set.
        return ((Boolean) this.isPin.getValue(properties[5])).booleanValue();
    }
}
