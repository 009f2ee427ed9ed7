/*
 * Holds the inputs that ConfirmDialog shows and returns: a token, title, description, two button
 * labels and an important flag, each in a delegate created by the base view model from the
 * SavedStateHandle. The token, title and description are nullable, so the dialog can hide missing
 * text and detect a missing token. The labels default to the empty string and the flag defaults to
 * false. A plain persistentToken field sits beside the delegated token.
 */
package app.dialog;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import ui.BaseViewModel;
import ui.PreferenceDelegate;
import kotlin.reflect.KProperty;

public final class DialogState extends BaseViewModel {
    /**
     * Indexes are 0 persistentToken, 1 title, 2 description, 3 posText, 4 negText and 5
     * isImportant, and ConfirmDialog reads and writes the delegates at exactly these positions.
     */
    public static final KProperty[] propertyRefs = new KProperty[]{new MutablePropertyReference1Impl(DialogState.class, "persistentToken", "getPersistentToken()Ljava/io/Serializable;", 0), new MutablePropertyReference1Impl(DialogState.class, "title", "getTitle()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(DialogState.class, "description", "getDescription()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(DialogState.class, "posText", "getPosText()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(DialogState.class, "negText", "getNegText()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(DialogState.class, "isImportant", "isImportant()Z", 0)};
    public final PreferenceDelegate.NullablePreference descriptionProp;
    public final PreferenceDelegate.DefaultPreference importantProp;
    public final PreferenceDelegate.DefaultPreference negTextProp;
    public final PreferenceDelegate.NullablePreference persistentTokenProp;
    public Object persistentToken;
    public final PreferenceDelegate.DefaultPreference posTextProp;
    public final PreferenceDelegate.NullablePreference titleProp;

    public DialogState(androidx.lifecycle.SavedStateHandle persistence) {
        super(persistence);
        Intrinsics.checkNotNullParameter(persistence, "persistence");
        this.persistentTokenProp = nullablePreference();
        this.titleProp = nullablePreference();
        this.descriptionProp = nullablePreference();
        this.posTextProp = preferenceWithDefault("");
        this.negTextProp = preferenceWithDefault("");
        this.importantProp = preferenceWithDefault(Boolean.FALSE);
    }
}
