/*
 * Bundles the inputs for the key dialog. These are the token carried into the result,
 * check-or-create mode, title and hint texts, the PIN flag, and the validator used when checking a
 * key.
 */
package app.dialog;

import kotlin.jvm.functions.Function1;

public final class KeyDialogArgs {
    public String keyHint;

    public KeyDialogArgs(String token, boolean hashCheck, String title, String keyHint, String confirmHint, boolean isPin, Function1<? super String, Boolean> validator) {
        this.token = token;
        this.hashCheck = hashCheck;
        this.title = title;
        this.keyHint = keyHint;
        this.confirmHint = confirmHint;
        this.isPin = isPin;
        // The unchecked cast narrows the wildcard type so the field can be typed as taking String.
        this.validator = (Function1<String, Boolean>) validator;
    }

    public final String token;
    public final boolean hashCheck;
    public final String title;
    public final String confirmHint;
    public final boolean isPin;
    public final Function1<String, Boolean> validator;
}
