package app.dialog;

import navigation.ArgumentNavigator;

public final class DeleteDialogFactory extends ArgumentNavigator<DeleteDialog, DeleteDialogArgs> {
   /**
    * Each factory gets a new DeleteDialog paired with its args. Use type 1 for notes and 2 for
    * labels.
    */
   public DeleteDialogFactory(int type, int[] idList) {
      super(new DeleteDialog(), new DeleteDialogArgs(type, idList));
   }
}
