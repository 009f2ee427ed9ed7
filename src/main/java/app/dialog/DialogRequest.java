/*
 * Builds navigation requests, each pairing a freshly built destination with its argument for
 * ArgumentNavigator. A Repetition opens RepetitionDialog, key strings open KeyDialogFragment, and
 * confirm texts open ConfirmDialog. Integer codes choose between NavDialog, NoteEditorScreen,
 * ColorDialog and LabelEditDialog.
 */
package app.dialog;

import java.io.Serializable;

import note.NoteEditorArgs;
import note.NoteEditorScreen;
import reminder.Repetition;
import navigation.ArgumentNavigator;

public final class DialogRequest extends ArgumentNavigator<ColorDialog, Integer> {
    public DialogRequest(Repetition repetition) {
        super(new RepetitionDialog(), repetition);
    }

    public DialogRequest(String token, String title, String keyHint, String confirmHint, boolean isPin) {
        super(new KeyDialogFragment(), new KeyDialogArgs(token, false, title, keyHint, confirmHint, isPin, null));
    }

    // Each set bit of the mask replaces the matching argument with its default
    public DialogRequest(Serializable token, Object persistentToken, String title, String description, String posText, String negText, boolean important, int mask) {
        // Example: mask 48 (16|32) keeps the token, persistent token, title, description and flag
        // but forces "ok" and "cancel"; mask 8 nulls only the description; bits above 64 are never
        // read.
        this((mask & 1) != 0 ? null : token, (mask & 2) != 0 ? null : persistentToken, (mask & 4) != 0 ? null : title,
                (mask & 8) == 0 ? description : null, (mask & 16) != 0 ? "ok" : posText, (mask & 32) != 0 ? "cancel" : negText,
                (mask & 64) != 0 ? false : important);
    }

    public DialogRequest(Serializable token, Object persistentToken, String title, String description, String posText, String negText, boolean important) {
        super(new ConfirmDialog(), new DialogArgs(token, persistentToken, title, description, posText, negText, important));
    }

    public DialogRequest(int sortFlavorOrExitAction, int selectedLabelOrNoteId, int type) {
        // Type 6 opens the note editor with an empty body, so (2, 15, 6) gives NoteEditorArgs(2,
        // 15, ""); any other type opens NavDialog with SelectionPair(2, 15).
        super(type != 6 ? new NavDialog() : new NoteEditorScreen(), type != 6 ? new SelectionPair(sortFlavorOrExitAction, selectedLabelOrNoteId) : new NoteEditorArgs(sortFlavorOrExitAction, selectedLabelOrNoteId, ""));
    }

    public DialogRequest(int exitAction, String body) {
        // The note id slot is fixed at -1, and the body text is passed through as given.
        super(new NoteEditorScreen(), new NoteEditorArgs(exitAction, -1, body));
    }

    public DialogRequest(int idOrColor, int type) {
        // Only type 2 opens LabelEditDialog; every other type opens ColorDialog. Either way the
        // int is boxed as the argument.
        super(type != 2 ? new ColorDialog() : new LabelEditDialog(), Integer.valueOf(idOrColor));
    }
}
