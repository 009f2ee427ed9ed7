package app.dialog;

import ui.BaseViewModel;
import ui.PreferenceDelegate;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

/**
 * Stores the sort choice and the selected label. Both start at -1.
 */
public final class SortPreferences extends BaseViewModel {
   public static final KProperty[] properties;
   public final PreferenceDelegate.DefaultPreference sortFlavor$delegate;
   public final PreferenceDelegate.DefaultPreference selectedLabel$delegate;

   static {
      KProperty[] delegatedProperties = new KProperty[]{new MutablePropertyReference1Impl(SortPreferences.class, "sortFlavor", "getSortFlavor()I", 0), new MutablePropertyReference1Impl(SortPreferences.class, "selectedLabel", "getSelectedLabel()I", 0)};
      properties = delegatedProperties;
   }

   public SortPreferences(androidx.lifecycle.SavedStateHandle persistence) {
      super(persistence);
      // A single boxed -1 serves as the default for both preferences.
      Integer defaultValue = -1;
      this.sortFlavor$delegate = this.preferenceWithDefault(defaultValue);
      this.selectedLabel$delegate = this.preferenceWithDefault(defaultValue);
   }

   /**
    * selectedLabel has no getter. Callers read it through the delegate with properties[1].
    */
   public final int getSortFlavor() {
      return ((Number) this.sortFlavor$delegate.getValue(properties[0])).intValue();
   }

   public final void setSortFlavor(int sortFlavor) {
      this.sortFlavor$delegate.setValue(properties[0], sortFlavor);
   }

   public final int getSelectedLabel() {
      return ((Number) this.selectedLabel$delegate.getValue(properties[1])).intValue();
   }

   public final void setSelectedLabel(int selectedLabel) {
      this.selectedLabel$delegate.setValue(properties[1], selectedLabel);
   }
}
