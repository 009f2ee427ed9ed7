package note;

import android.view.View;
import android.widget.EditText;
import app.dialog.DateTimePreference;
import app.dialog.DeleteDialogFactory;
import app.dialog.ValueHolder;
import app.migration.MigrationKey;
import app.util.UiHelper;
import com.alrevex.privatenote.core.MainActivity;
import storage.AppServices;
import navigation.ActivityHost;
import navigation.Navigator;
import reminder.Reminder;

/**
 * Runs the editor action for the clicked view's id, and ids not listed do nothing. Each dialog
 * branch casts the host activity to MainActivity, which throws ClassCastException for any other
 * host.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrevex.privatenote.note.NoteEditorScreen$onActionClick$1", f = "NoteEditorScreen.kt", l = {}, m = "invokeSuspend")
public final class ActionClickHandler extends m5.h_2 implements r5.p_2<Object, Object, Object> {
    public Object scope;
    public final View view;

    public final NoteEditorScreen screen;

    public ActionClickHandler(View view, NoteEditorScreen noteEditorScreen, k5.d_2<? super ActionClickHandler> continuation) {
        super(2, (k5.d_2) continuation);
        this.view = view;
        this.screen = noteEditorScreen;
    }

    @Override
    public final k5.d_2<i5.j_2> r(Object obj, k5.d_2<?> continuation) {
        ActionClickHandler actionClickHandler = new ActionClickHandler(this.view, this.screen, (k5.d_2) continuation);
        actionClickHandler.scope = obj;
        return (k5.d_2<i5.j_2>) (k5.d_2) actionClickHandler;
    }

    @Override
    public Object n(Object scope, Object continuation) {
        ActionClickHandler actionClickHandler = new ActionClickHandler(this.view, this.screen, (k5.d_2) continuation);
        actionClickHandler.scope = (kotlinx.coroutines.CoroutineScope) scope;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        actionClickHandler.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object obj) {
        ActivityHost hostActivity;
        Navigator<?> factory;
        i5.f_2.q(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        switch (this.view.getId()) {
            case com.alrevex.privatenote.R.id.action_delete:
                hostActivity = this.screen.getHostActivity();
                NoteEditorScreen noteEditorScreen = this.screen;
                // The dialog receives a one-element array holding the current note id.
                factory = new DeleteDialogFactory(1, new int[]{((NoteEditorState) noteEditorScreen.getViewModel()).getNoteId()});
                ((MainActivity) hostActivity).showDialogFragment(noteEditorScreen, factory);
                return i5.j_2.a;
            case com.alrevex.privatenote.R.id.action_edit:
                ((NoteEditorState) this.screen.getViewModel()).setEditing(true);
                this.screen.updateViewMode();
                // With nothing focused, the content field gets focus and the cursor goes to its
                // end. A focused EditText just gets the keyboard again, and any other focused view
                // is left alone.
                View currentFocus = this.screen.requireActivity().getWindow().getCurrentFocus();
                if (currentFocus == null) {
                    EditText contentTxt = this.screen.getContentTxt();
                    UiHelper.focusAndShowKeyboard(contentTxt);
                    contentTxt.setSelection(contentTxt.length());
                    return i5.j_2.a;
                }
                if (currentFocus instanceof EditText) {
                    UiHelper.focusAndShowKeyboard((EditText) currentFocus);
                }
                return i5.j_2.a;
            case com.alrevex.privatenote.R.id.action_favorite:
            case com.alrevex.privatenote.R.id.favorite_button:
                NoteEditorState noteEditorState = (NoteEditorState) this.screen.getViewModel();
                // Flips the stored flag and updates the icon, then reads the flag back and writes
                // it to AppServices.notes under the current note id.
                boolean toggled = !((NoteEditorState) this.screen.getViewModel()).isFavorite();
                // Index 5 is isFavorite in NoteEditorState.properties, so reordering that array
                // would break this write.
                w5.g_2 property = NoteEditorState.properties[5];
                noteEditorState.favorite.setValue(property, toggled);
                this.screen.updateFavoriteIcon();
                boolean favorite = ((NoteEditorState) this.screen.getViewModel()).isFavorite();
                AppServices.getNoteQueries().setNoteFavorite(favorite, ((NoteEditorState) this.screen.getViewModel()).getNoteId());
                return i5.j_2.a;
            case com.alrevex.privatenote.R.id.action_label:
            case com.alrevex.privatenote.R.id.label_layout:
                hostActivity = this.screen.getHostActivity();
                NoteEditorScreen noteEditorScreen2 = this.screen;
                factory = new MigrationKey(1);
                ((MainActivity) hostActivity).showDialogFragment(noteEditorScreen2, factory);
                return i5.j_2.a;
            case com.alrevex.privatenote.R.id.action_reminder:
            case com.alrevex.privatenote.R.id.reminder_button:
                hostActivity = this.screen.getHostActivity();
                NoteEditorScreen noteEditorScreen3 = this.screen;
                // The stored reminder string is parsed first. NoteEditorState defaults it to the
                // string "false".
                factory = new DateTimePreference(new ValueHolder(Reminder.parse(((NoteEditorState) noteEditorScreen3.getViewModel()).getReminder())));
                ((MainActivity) hostActivity).showDialogFragment(noteEditorScreen3, factory);
                return i5.j_2.a;
            case com.alrevex.privatenote.R.id.action_save:
                this.screen.saveAndExit();
                return i5.j_2.a;
            case com.alrevex.privatenote.R.id.action_share:
                // Sharing runs as a child of this handler's scope, the one set in r or n.
                i5.f_2.g(coroutineScope, null, 0, new ShareNoteJob(this.screen, null), 3, null);
                return i5.j_2.a;
            default:
                return i5.j_2.a;
        }
    }
}
