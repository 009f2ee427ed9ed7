package app.dialog;

import ui.BaseViewModel;
import ui.PreferenceDelegate;

/**
 * Stores one color value, which starts at -1.
 */
public final class ColorPreference extends BaseViewModel {
   public static final w5.g_2[] properties;
   public final PreferenceDelegate.DefaultPreference color$delegate = this.preferenceWithDefault(-1);
   public final PreferenceDelegate.DefaultPreference color = color$delegate;

   static {
      w5.g_2[] delegatedProperties = new w5.g_2[]{new s5.k_2(ColorPreference.class, "color", "getColor()I", 0)};
      properties = delegatedProperties;
   }

   public ColorPreference(androidx.lifecycle.SavedStateHandle persistence) {
      super(persistence);
   }

   /**
    * Returns -1 until a color has been stored.
    */
   public final int getColor() {
      return ((Number) this.color$delegate.getValue(properties[0])).intValue();
   }
}
