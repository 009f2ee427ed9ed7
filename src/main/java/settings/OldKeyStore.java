/*
 * View model that holds the current key entered during a change flow, through a nullable
 * preference delegate. The fragment sets it and later clears it to null.
 */
package settings;

import ui.BaseViewModel;
import ui.PreferenceDelegate;

public final class OldKeyStore extends BaseViewModel {
   public final PreferenceDelegate.NullablePreference oldKey;
   /**
    * setValue receives this property reference; index 0 is oldKey.
    */
   public static final kotlin.reflect.KProperty[] $$delegatedProperties = new kotlin.reflect.KProperty[]{new kotlin.jvm.internal.MutablePropertyReference1Impl(OldKeyStore.class, "oldKey", "getOldKey()Ljava/lang/String;", 0)};

   public final void setOldKey(String oldKey) {
      this.oldKey.setValue($$delegatedProperties[0], oldKey);
   }

   public OldKeyStore(androidx.lifecycle.SavedStateHandle persistence) {
      super(persistence);
      this.oldKey = this.nullablePreference();
   }
}
