package app.dialog;

import kotlin.jvm.functions.Function1;

/**
 * Arguments for KeyDialogFragment. It copies them into SettingsState in onCreate.
 */
public final class KeyDialogArgs {
    public String keyHint;

    public KeyDialogArgs(String name, boolean usePin, String title, String keyHint, String confirmHint, boolean requiresConfirm, Function1<? super String, Boolean> function1) {
        this.name = name;
        this.usePin = usePin;
        this.title = title;
        this.keyHint = keyHint;
        this.confirmHint = confirmHint;
        this.requiresConfirm = requiresConfirm;
        // The cast narrows Function1<? super String, Boolean> to Function1<String, Boolean>. A
        // function accepting any supertype of String accepts String.
        this.validator = (Function1<String, Boolean>) function1;
    }

    public final String name;
    public final boolean usePin;
    public final String title;
    public final String confirmHint;
    public final boolean requiresConfirm;
    public final Function1<String, Boolean> validator;
}
