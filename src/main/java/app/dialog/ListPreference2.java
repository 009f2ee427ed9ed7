package app.dialog;

import ui.BaseViewModel;
import ui.PreferenceDelegate;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

/**
 * Holds the state for a list preference. key and selectedId always have a value, and selectedId
 * starts at -1. title, valueList and aliasList may be null until set.
 */
public final class ListPreference2 extends BaseViewModel {
   public static final KProperty[] properties;
   public final PreferenceDelegate.DefaultPreference key$delegate = this.preferenceWithDefault("");
   public final PreferenceDelegate.NullablePreference title$delegate = this.nullablePreference();
   public final PreferenceDelegate.DefaultPreference selectedId$delegate = this.preferenceWithDefault(-1);
   public final PreferenceDelegate.NullablePreference valueList$delegate = this.nullablePreference();
   public final PreferenceDelegate.NullablePreference aliasList$delegate = this.nullablePreference();
   public final PreferenceDelegate.DefaultPreference key = key$delegate;
   public final PreferenceDelegate.NullablePreference title = title$delegate;
   public final PreferenceDelegate.DefaultPreference selectedId = selectedId$delegate;
   public final PreferenceDelegate.NullablePreference valueList = valueList$delegate;
   public final PreferenceDelegate.NullablePreference aliasList = aliasList$delegate;

   static {
      // The order must match the delegates: key, title, selectedId, valueList, aliasList.
      KProperty[] delegatedProperties = new KProperty[]{new MutablePropertyReference1Impl(ListPreference2.class, "key", "getKey()Ljava/lang/String;", 0), new MutablePropertyReference1Impl(ListPreference2.class, "title", "getTitle()Ljava/lang/CharSequence;", 0), new MutablePropertyReference1Impl(ListPreference2.class, "selectedId", "getSelectedId()I", 0), new MutablePropertyReference1Impl(ListPreference2.class, "valueList", "getValueList()[Ljava/lang/CharSequence;", 0), new MutablePropertyReference1Impl(ListPreference2.class, "aliasList", "getAliasList()[Ljava/lang/CharSequence;", 0)};
      properties = delegatedProperties;
   }

   public ListPreference2(androidx.lifecycle.SavedStateHandle persistence) {
      super(persistence);
   }
}
