/*
 * Makes the Done key on a text field click a button, for one of two kinds of owner. The kind field
 * is set by the constructor that was called, and it decides how owner is cast: 0 means a
 * LogInScreen, whose log-in button is clicked, and 1 means a LabelEditDialog, whose positive
 * button is clicked.
 */
package app.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.dialog.LabelEditDialog;

import kotlin.jvm.internal.Intrinsics;
import com.alrevex.privatenote.R;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object owner;

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = true;
        // Only kind 0 has a case; kind 1, or any other value, falls through to the dialog path
        // below.
        switch (this.kind) {
            case 0: {
                LogInScreen logInScreen = (LogInScreen) this.owner;
                Intrinsics.checkNotNullParameter(logInScreen, "this$0");
                // Returning false for other actions lets the text view run its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    logInScreen.requireView().findViewById(R.id.log_in_button).performClick();
                } else {
                    handled = false;
                }
                return handled;
            }
        }
        LabelEditDialog dialog = (LabelEditDialog) this.owner;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ((TextView) dialog.positiveButton.getValue(LabelEditDialog.PROPERTIES[3])).performClick();
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Sets kind 1, so onEditorAction takes the dialog path.
     */
    public EditorActionListener(LabelEditDialog dialog) {
        this.kind = 1;
        this.owner = dialog;
    }

    /**
     * Sets kind 0, so onEditorAction takes the log-in path.
     */
    public EditorActionListener(LogInScreen screen) {
        this.kind = 0;
        this.owner = screen;
    }
}
