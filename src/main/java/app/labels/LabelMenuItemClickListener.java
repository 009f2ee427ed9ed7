/*
 * Handles popup menu item clicks for two screens, chosen by the constructor: mode 0 acts on a
 * label for a LabelScreen, and mode 1 acts on a note for a NoteListScreen. Each item id maps to
 * one action: a delete dialog, an edit dialog, a favorite toggle, a reminder picker, or replacing
 * the current selection with just this item and publishing it. Every path returns true, so the
 * popup treats each click as handled, including item ids it does not recognise.
 */
package app.labels;

import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import app.dialog.DateTimePreference;
import app.dialog.DeleteDialogFactory;
import app.dialog.ValueHolder;
import app.label.Note;
import app.util3.HelperKt;
import com.alrevex.privatenote.R;
import com.alrevex.privatenote.core.MainActivity;
import note.LoadNoteBlock;
import note.NoteList;
import note.NoteListPreferences;
import note.NoteListScreen;
import note.ToggleFavoriteBlock;
import reminder.Reminder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class LabelMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * 0 means target is a LabelScreen and itemId a label id; 1 means target is a NoteListScreen
     * and itemId a note id.
     */
    public final int mode;
    public final int itemId;
    public final Object target;

    public LabelMenuItemClickListener(LabelScreen labelScreen, int id) {
        this.mode = 0;
        this.target = labelScreen;
        this.itemId = id;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.mode) {
            case 0:
                LabelScreen labelScreen = (LabelScreen) this.target;
                int labelId = this.itemId;
                Intrinsics.checkNotNullParameter(labelScreen, "this$0");
                int itemId = menuItem.getItemId();
                if (itemId != R.id.action_delete) {
                    if (itemId != R.id.action_edit) {
                        if (itemId == R.id.action_select) {
                            // Selecting from the menu starts a selection that holds only this
                            // label. The set is cleared first so earlier picks do not remain, and
                            // publish is called after the change.
                            LabelList labelList = ((LabelViewModel) labelScreen.getViewModel()).selectionState;
                            labelList.selection.clear();
                            labelList.selection.add(labelId);
                            labelList.publish();
                            break;
                        }
                    } else {
                        labelScreen.showLabelDialog(labelId);
                        break;
                    }
                } else {
                    ((MainActivity) labelScreen.getHostActivity()).showDialogFragment(labelScreen, new DeleteDialogFactory(2, new int[]{labelId}));
                    break;
                }
                break;
            default:
                int noteId = this.itemId;
                NoteListScreen noteListScreen = (NoteListScreen) this.target;
                Intrinsics.checkNotNullParameter(noteListScreen, "this$0");
                // The note is loaded synchronously before the item is checked. This blocks the
                // calling thread, and a missing note produces a toast whichever item was clicked.
                Note note = (Note) HelperKt.runBlocking(new LoadNoteBlock(noteId, null));
                if (note == null) {
                    HelperKt.toast(Intrinsics.stringPlus("Failed to find a note with id: ", noteId), Toast.LENGTH_SHORT);
                    return true;
                }
                // Unlike mode 0, this mode accepts a null menu item, which falls through to return
                // true.
                Integer menuItemId = menuItem == null ? null : Integer.valueOf(menuItem.getItemId());
                if (menuItemId == null || menuItemId.intValue() != R.id.action_delete) {
                    if (menuItemId != null && menuItemId.intValue() == R.id.action_select) {
                        NoteList noteList = ((NoteListPreferences) noteListScreen.getState()).sortState;
                        noteList.ids.clear();
                        noteList.ids.add(noteId);
                        noteList.publish();
                        return true;
                    }
                    if (menuItemId != null && menuItemId.intValue() == R.id.action_favorite) {
                        // The favorite toggle is launched as a coroutine on the screen's scope, so
                        // the click returns at once.
                        BuildersKt.launch(noteListScreen, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToggleFavoriteBlock(note, null));
                        return true;
                    }
                    // Only the reminder item reaches the dialog below, which is seeded with the
                    // note's parsed reminder; any other item ends here.
                    if (menuItemId == null || menuItemId.intValue() != R.id.action_reminder) {
                        return true;
                    }
                    ((MainActivity) noteListScreen.getHostActivity()).showDialogFragment(noteListScreen, new DateTimePreference(new ValueHolder(Reminder.parse(note.reminder))));
                    return true;
                }
                ((MainActivity) noteListScreen.getHostActivity()).showDialogFragment(noteListScreen, new DeleteDialogFactory(1, new int[]{note.id}));
                break;
        }
        return true;
    }

    public LabelMenuItemClickListener(int id, NoteListScreen noteListScreen) {
        mode = 1;
        itemId = id;
        target = noteListScreen;
    }
}
