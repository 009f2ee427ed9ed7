/*
 * View model holding two integers, a sort flavor and a selected label id, each through a
 * preference delegate that defaults to -1. Every getter and setter passes its delegate the
 * property reference at the matching index.
 */
package app.dialog;

import ui.BaseViewModel;
import ui.PreferenceDelegate;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class SortPreferences extends BaseViewModel {
   /**
    * Index 0 is sortFlavor and index 1 is selectedLabel; code outside this class that reads a
    * delegate directly must pass the same index.
    */
   public static final KProperty[] properties;
   public final PreferenceDelegate.DefaultPreference sortFlavorProp;
   public final PreferenceDelegate.DefaultPreference selectedLabelProp;

   static {
      KProperty[] delegatedProperties = new KProperty[]{new MutablePropertyReference1Impl(SortPreferences.class, "sortFlavor", "getSortFlavor()I", 0), new MutablePropertyReference1Impl(SortPreferences.class, "selectedLabel", "getSelectedLabel()I", 0)};
      properties = delegatedProperties;
   }

   public SortPreferences(androidx.lifecycle.SavedStateHandle persistence) {
      super(persistence);
      // Both delegates share one boxed default of -1, so an unset sort flavor or selected label
      // reads as -1.
      Integer defaultValue = -1;
      this.sortFlavorProp = this.preferenceWithDefault(defaultValue);
      this.selectedLabelProp = this.preferenceWithDefault(defaultValue);
   }

   /**
    * SortItemClickListener reads selectedLabel through the delegate with properties[1].
    */
   public final int getSortFlavor() {
      return ((Number) this.sortFlavorProp.getValue(properties[0])).intValue();
   }

   public final void setSortFlavor(int sortFlavor) {
      this.sortFlavorProp.setValue(properties[0], sortFlavor);
   }

   public final int getSelectedLabel() {
      return ((Number) this.selectedLabelProp.getValue(properties[1])).intValue();
   }

   public final void setSelectedLabel(int selectedLabel) {
      this.selectedLabelProp.setValue(properties[1], selectedLabel);
   }
}
