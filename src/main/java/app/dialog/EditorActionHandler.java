/*
 * Lets the keyboard's done action confirm a KeyDialogFragment by clicking that dialog's positive
 * button, so confirming from the keyboard and tapping the button run the same code. Other action
 * ids are not consumed.
 */
package app.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;


public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int mode;
    public final KeyDialogFragment owner;

    public EditorActionHandler(KeyDialogFragment keyDialogFragment, int mode) {
        this.mode = mode;
        this.owner = keyDialogFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled;
        // The IME "done" action confirms the dialog.
        switch (mode) {
            // Mode 0 and every other mode take identical steps.
            case 0:
                handled = true;
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    // Returning false leaves actions other than done to the TextView's default
                    // handling.
                    handled = false;
                } else {
                    owner.getPositiveButton().performClick();
                }
                return handled;
            default:
                handled = true;
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    handled = false;
                } else {
                    owner.getPositiveButton().performClick();
                }
                return handled;
        }
    }
}
