/*
 * Wraps a single Android MenuItem reference in a final field.
 */
package app.dialog;

import android.view.MenuItem;

public final class MenuItemHolder {
   public final MenuItem item;

   public MenuItemHolder(MenuItem item) {
      this.item = item;
   }
}
