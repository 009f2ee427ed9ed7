/*
 * Result carrying the id of the label chosen from the navigation dialog's menu.
 */
package app.dialog;

public final class LabelSelectedEvent {
   public final int id;

   public LabelSelectedEvent(int id) {
      this.id = id;
   }
}
