/*
 * Holds the state of a list preference dialog: its key, title, selected id, and value and alias
 * lists, each a delegated preference made by BaseViewModel's helpers, with the constructor passing
 * the SavedStateHandle to BaseViewModel.
 */
package app.dialog;

import ui.BaseViewModel;
import ui.PreferenceDelegate;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class ListPreferenceState extends BaseViewModel {
   public static final KProperty[] properties;
   public final PreferenceDelegate.DefaultPreference key = this.preferenceWithDefault("");
   public final PreferenceDelegate.NullablePreference title = this.nullablePreference();
   /**
    * Starts at -1 until a selected id is set.
    */
   public final PreferenceDelegate.DefaultPreference selectedId = this.preferenceWithDefault(-1);
   public final PreferenceDelegate.NullablePreference valueList = this.nullablePreference();
   public final PreferenceDelegate.NullablePreference aliasList = this.nullablePreference();

   static {
      // One property reference per delegated field, in declaration order, naming its getter and
      // type: key a String, title a CharSequence, selectedId an int, both lists CharSequence
      // arrays.
      KProperty[] delegatedProperties = new KProperty[]{new MutablePropertyReference1Impl(ListPreferenceState.class, "key", "getKey()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(ListPreferenceState.class, "title", "getTitle()Ljava/lang/CharSequence;", 0), new MutablePropertyReference1Impl(ListPreferenceState.class, "selectedId", "getSelectedId()I", 0), new MutablePropertyReference1Impl(ListPreferenceState.class, "valueList", "getValueList()[Ljava/lang/CharSequence;", 0), new MutablePropertyReference1Impl(ListPreferenceState.class, "aliasList", "getAliasList()[Ljava/lang/CharSequence;", 0)};
      properties = delegatedProperties;
   }

   public ListPreferenceState(androidx.lifecycle.SavedStateHandle persistence) {
      super(persistence);
   }
}
