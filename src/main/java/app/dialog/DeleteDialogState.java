package app.dialog;

import ui.BaseViewModel;
import ui.PreferenceDelegate;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

/**
 * The defaults matter: type -1 leads to the error title, and an empty idList makes the dialog
 * dismiss itself.
 */
public final class DeleteDialogState extends BaseViewModel {
   public static final KProperty[] properties;
   public final PreferenceDelegate.DefaultPreference type = this.preferenceWithDefault(-1);
   public final PreferenceDelegate.DefaultPreference idList = this.preferenceWithDefault(new int[0]);

   static {
      // Index 0 is type and index 1 is idList. getIdList and DeleteDialog depend on this order.
      KProperty[] delegatedProperties = new KProperty[]{new MutablePropertyReference1Impl(DeleteDialogState.class, "type", "getType()I", 0), new MutablePropertyReference1Impl(DeleteDialogState.class, "idList", "getIdList()[I", 0)};
      properties = delegatedProperties;
   }

   public DeleteDialogState(androidx.lifecycle.SavedStateHandle persistence) {
      super(persistence);
   }

   public final int[] getIdList() {
      return (int[]) this.idList.getValue(properties[1]);
   }
}
