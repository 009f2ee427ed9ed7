/*
 * Menu click handler for one label entry in the navigation dialog. It unchecks the menu item whose
 * id equals the selected label stored in the dialog's state, then checks the item carrying this
 * label's id. It sends a LabelSelectedEvent with that id to the dialog's result consumer and
 * dismisses the dialog. Menu item ids are used as label ids throughout, and returning true marks
 * the click as handled.
 */
package app.dialog;

import android.view.MenuItem;

import app.label.Label;

import com.google.android.material.navigation.NavigationView;

public final class SortItemClickListener implements MenuItem.OnMenuItemClickListener {
   public final NavigationView navigationView;
   public final NavDialog navDialog;
   public final Label item;

   public SortItemClickListener(NavigationView navigationView, NavDialog navDialog, Label item) {
      this.navigationView = navigationView;
      this.navDialog = navDialog;
      this.item = item;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem menuItem) {
      navigationView.getMenu().findItem(((Number) navDialog.getCurrentState().selectedLabelProp.getValue(SortPreferences.properties[1])).intValue()).setChecked(false);
      navigationView.getMenu().findItem(item.id).setChecked(true);
      navDialog.getResultConsumer().accept(new LabelSelectedEvent(item.id));
      navDialog.dismiss();
      return true;
   }
}
