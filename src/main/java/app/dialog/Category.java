/*
 * Keeps a category's id, name and color in preference delegates created by the base view model,
 * which receives the SavedStateHandle; each getter reads its delegate through the matching
 * propertyRefs entry.
 */
package app.dialog;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import ui.BaseViewModel;
import ui.PreferenceDelegate;
import kotlin.reflect.KProperty;

public final class Category extends BaseViewModel {
    /**
     * Indexes matter: 0 is id, 1 is name and 2 is color, and each getter passes its own entry as
     * the property key.
     */
    public static final KProperty[] propertyRefs = new KProperty[]{new MutablePropertyReference1Impl(Category.class, "id", "getId()I", 0), new MutablePropertyReference1Impl(Category.class, "name", "getName()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(Category.class, "color", "getColor()I", 0)};
    public final PreferenceDelegate.DefaultPreference colorProp;
    public final PreferenceDelegate.DefaultPreference idProp;
    public final PreferenceDelegate.DefaultPreference nameProp;

    public Category(androidx.lifecycle.SavedStateHandle persistence) {
        super(persistence);
        Intrinsics.checkNotNullParameter(persistence, "persistence");
        // Id and color default to -1 until a value is set, and name defaults to the empty string.
        this.idProp = preferenceWithDefault(-1);
        this.nameProp = preferenceWithDefault("");
        this.colorProp = preferenceWithDefault(-1);
    }

    public final int getId() {
        return ((Number) this.idProp.getValue(propertyRefs[0])).intValue();
    }

    public final int getColor() {
        return ((Number) this.colorProp.getValue(propertyRefs[2])).intValue();
    }
}
