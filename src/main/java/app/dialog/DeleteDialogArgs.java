package app.dialog;

/**
 * type 1 means notes and type 2 means labels. Any other value gives an error title.
 */
public final class DeleteDialogArgs {
   public final int type;
   public final int[] idList;

   public DeleteDialogArgs(int type, int[] idList) {
      this.type = type;
      this.idList = idList;
   }
}
