package app.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kotlin.reflect.KProperty;

/**
 * Lets the IME done key confirm the owner's dialog by clicking its positive button.
 */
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
        int currentMode = this.mode;
        KeyDialogFragment keyDialogFragment = this.owner;
        // The IME "done" action confirms the dialog.
        switch (currentMode) {
            // Both branches behave the same, so mode does not change the outcome.
            case 0:
                KProperty[] properties = KeyDialogFragment.properties;
                handled = true;
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    // Returning false leaves other actions to the default editor handling.
                    handled = false;
                } else {
                    keyDialogFragment.getPositiveButton().performClick();
                }
                return handled;
            default:
                KProperty[] properties2 = KeyDialogFragment.properties;
                handled = true;
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    handled = false;
                } else {
                    keyDialogFragment.getPositiveButton().performClick();
                }
                return handled;
        }
    }
}
