package app.dialog;

import ui.BaseViewModel;
import ui.PreferenceDelegate;

/**
 * The defaults matter: type -1 leads to the error title, and an empty idList makes the dialog
 * dismiss itself.
 */
public final class DeleteDialogState extends BaseViewModel {
   public static final w5.g_2[] properties;
   public final PreferenceDelegate.DefaultPreference type$delegate = this.preferenceWithDefault(-1);
   public final PreferenceDelegate.DefaultPreference idList$delegate = this.preferenceWithDefault(new int[0]);

   static {
      // Index 0 is type and index 1 is idList. getIdList and DeleteDialog depend on this order.
      w5.g_2[] delegatedProperties = new w5.g_2[]{new s5.k_2(DeleteDialogState.class, "type", "getType()I", 0), new s5.k_2(DeleteDialogState.class, "idList", "getIdList()[I", 0)};
      properties = delegatedProperties;
   }

   public DeleteDialogState(androidx.lifecycle.SavedStateHandle persistence) {
      super(persistence);
   }

   public final int[] getIdList() {
      return (int[]) this.idList$delegate.getValue(properties[1]);
   }
}
