package app.dialog;

import java.io.Serializable;

import note.NoteEditorArgs;
import note.NoteEditorScreen;
import reminder.Repetition;
import navigation.ArgumentNavigator;

/**
 * Each constructor picks the fragment to show and its argument object.
 */
public final class DialogRequest extends ArgumentNavigator<ColorDialog, Integer> {
    public DialogRequest(Repetition repetition) {
        super(new RepetitionDialog(), repetition);
    }

    public DialogRequest(String str, String str2, String str3, String str4, boolean z) {
        super(new KeyDialogFragment(), new KeyDialogArgs(str, false, str2, str3, str4, z, null));
    }

    // Each set bit of the mask replaces the matching argument with its default
    public DialogRequest(Serializable serializable, Object obj, String str, String str2, String posText, String negText, boolean z, int mask) {
        // For example, mask 48 (16 | 32) keeps the other arguments but replaces the button texts
        // with "ok" and "cancel".
        this((mask & 1) != 0 ? null : serializable, (mask & 2) != 0 ? null : obj, (mask & 4) != 0 ? null : str,
                (mask & 8) == 0 ? str2 : null, (mask & 16) != 0 ? "ok" : posText, (mask & 32) != 0 ? "cancel" : negText,
                (mask & 64) != 0 ? false : z);
    }

    public DialogRequest(Serializable serializable, Object obj, String str, String str2, String posText, String negText, boolean z) {
        super(new ConfirmDialog(), new DialogArgs(serializable, obj, str, str2, posText, negText, z));
    }

    public DialogRequest(int i, int i2, int i3) {
        // Type 6 opens the note editor with an empty string; any other type opens NavDialog.
        super(i3 != 6 ? new NavDialog() : new NoteEditorScreen(), i3 != 6 ? new SelectionPair(i, i2) : new NoteEditorArgs(i, i2, ""));
    }

    public DialogRequest(int i, String str) {
        super(new NoteEditorScreen(), new NoteEditorArgs(i, -1, str));
    }

    public DialogRequest(int i, int i2) {
        // Only 2 selects LabelEditDialog; any other value opens ColorDialog.
        super(i2 != 2 ? new ColorDialog() : new LabelEditDialog(), Integer.valueOf(i));
    }
}
