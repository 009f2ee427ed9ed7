/*
 * Keeps one integer color in a view model through a preference delegate that defaults to -1, and
 * getColor reads it back by handing the delegate its property reference.
 */
package app.dialog;

import ui.BaseViewModel;
import ui.PreferenceDelegate;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class ColorPreference extends BaseViewModel {
   public static final KProperty[] properties;
   public final PreferenceDelegate.DefaultPreference color = this.preferenceWithDefault(-1);

   static {
      KProperty[] delegatedProperties = new KProperty[]{new MutablePropertyReference1Impl(ColorPreference.class, "color", "getColor()I", 0)};
      properties = delegatedProperties;
   }

   public ColorPreference(androidx.lifecycle.SavedStateHandle persistence) {
      super(persistence);
   }

   public final int getColor() {
      // The delegate returns the stored value as a Number, which is narrowed to int, so an unset
      // color reads as -1.
      return ((Number) this.color.getValue(properties[0])).intValue();
   }
}
