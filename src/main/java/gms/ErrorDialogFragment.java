/*
 * Shows a caller-supplied dialog in a fragment and forwards cancellation to an optional listener.
 */
package gms;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

public class ErrorDialogFragment extends DialogFragment {
   public Dialog dialog = null;
   public DialogInterface.OnCancelListener cancelListener = null;
   public Dialog fallbackDialog;

   @Override
   public void onCancel(@RecentlyNonNull DialogInterface di) {
      // Cancellation does nothing when no listener was set.
      DialogInterface.OnCancelListener listener = this.cancelListener;
      if (listener != null) {
         listener.onCancel(di);
      }
   }

   @Override
   public Dialog onCreateDialog(Bundle bundle) {
      // Without a supplied dialog, the fragment stops showing as a dialog and returns an empty
      // AlertDialog, built on first use and cached in fallbackDialog for later calls.
      Dialog result = this.dialog;
      if (result == null) {
         super.setShowsDialog(false);
         if (fallbackDialog == null) {
            fallbackDialog = (new AlertDialog.Builder(this.getActivity())).create();
         }
         result = fallbackDialog;
      }

      return result;
   }

   @Override
   public void show(@RecentlyNonNull FragmentManager manager, String tag) {
      super.show(manager, tag);
   }
}
