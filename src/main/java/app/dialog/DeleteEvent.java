package app.dialog;

/**
 * Carries the ids that were confirmed for deletion.
 */
public final class DeleteEvent {
   public final int[] idList;

   public DeleteEvent(int[] idList) {
      this.idList = idList;
   }
}
