package app.login;

import android.view.KeyEvent;
import android.widget.TextView;

import app.dialog.LabelEditDialog;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;
import com.alrevex.privatenote.R;

/**
 * One class serves two owners, and kind picks which: 0 for LogInScreen, any other value for
 * LabelEditDialog.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object owner;

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        int i3 = this.kind;
        boolean yes = true;
        switch (i3) {
            case 0: {
                LogInScreen loginscreen = (LogInScreen) this.owner;
                Intrinsics.checkNotNullParameter(loginscreen, "this$0");
                // Action 6 is the IME Done action. It clicks the login button and consumes the
                // event; any other action returns false so default handling continues.
                if (actionId == 6) {
                    loginscreen.requireView().findViewById(R.id.log_in_button).performClick();
                } else {
                    yes = false;
                }
                return yes;
            }
        }
        // Every kind other than 0 treats owner as a LabelEditDialog.
        LabelEditDialog dialog = (LabelEditDialog) this.owner;
        KProperty[] arrkProperty2 = LabelEditDialog.PROPERTIES;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        if (actionId == 6) {
            ((TextView) dialog.positiveButton.getValue(LabelEditDialog.PROPERTIES[3])).performClick();
        } else {
            yes = false;
        }
        return yes;
    }

    public EditorActionListener(LabelEditDialog $receiver) {
        this.kind = 1;
        this.owner = $receiver;
    }

    public EditorActionListener(LogInScreen $receiver) {
        this.kind = 0;
        this.owner = $receiver;
    }
}
