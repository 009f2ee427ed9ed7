/*
 * Coroutine body run once per click on an editor toolbar item or button. It switches on the
 * clicked view's id and does one of four things: opens a dialog through the host MainActivity,
 * changes the editor view model, saves, or launches a share job. ActionClickReference builds it
 * with the clicked view and the screen. create and invoke each make a fresh copy bound to the
 * given scope, and invokeSuspend does all the work without suspending.
 */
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
import kotlin.Unit;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrevex.privatenote.note.NoteEditorScreen$onActionClick$1", f = "NoteEditorScreen.kt", l = {}, m = "invokeSuspend")
public final class ActionClickHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Scope handed to create or invoke. invokeSuspend reads it back so the share job can be
    // launched as a child of this handler.
    public Object scope;
    public final View view;

    public final NoteEditorScreen screen;

    public ActionClickHandler(View view, NoteEditorScreen noteEditorScreen, Continuation<? super ActionClickHandler> continuation) {
        super(2, (Continuation) continuation);
        this.view = view;
        this.screen = noteEditorScreen;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ActionClickHandler actionClickHandler = new ActionClickHandler(this.view, this.screen, (Continuation) continuation);
        actionClickHandler.scope = obj;
        return (Continuation<Unit>) (Continuation) actionClickHandler;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        ActionClickHandler actionClickHandler = new ActionClickHandler(this.view, this.screen, (Continuation) continuation);
        actionClickHandler.scope = (kotlinx.coroutines.CoroutineScope) scope;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        actionClickHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActivityHost hostActivity;
        Navigator<?> factory;
        ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        // Any id without a case falls through to default and does nothing.
        switch (this.view.getId()) {
            case com.alrevex.privatenote.R.id.action_delete:
                hostActivity = this.screen.getHostActivity();
                // The delete dialog gets an int array holding only this note's id, with 1 as its
                // first argument.
                factory = new DeleteDialogFactory(1, new int[]{this.screen.getViewModel().getNoteId()});
                ((MainActivity) hostActivity).showDialogFragment(this.screen, factory);
                return Unit.INSTANCE;
            case com.alrevex.privatenote.R.id.action_edit:
                // The editing flag is set before updateViewMode so the screen redraws in edit
                // mode.
                this.screen.getViewModel().setEditing(true);
                this.screen.updateViewMode();
                // Focus is read after the mode switch. With nothing focused, the content field
                // takes focus and the cursor goes to its end, for example offset 42 for a
                // 42-character body.
                View currentFocus = this.screen.requireActivity().getWindow().getCurrentFocus();
                if (currentFocus == null) {
                    EditText contentTxt = this.screen.getContentTxt();
                    UiHelper.focusAndShowKeyboard(contentTxt);
                    contentTxt.setSelection(contentTxt.length());
                    return Unit.INSTANCE;
                }
                // A focused view that is not an EditText gets no keyboard.
                if (currentFocus instanceof EditText) {
                    UiHelper.focusAndShowKeyboard((EditText) currentFocus);
                }
                return Unit.INSTANCE;
            case com.alrevex.privatenote.R.id.action_favorite:
            case com.alrevex.privatenote.R.id.favorite_button:
                NoteEditorState noteEditorState = this.screen.getViewModel();
                // The new value is the negation of the current one, written through the delegate
                // with the isFavorite reference at index 5 of NoteEditorState.properties.
                boolean toggled = !this.screen.getViewModel().isFavorite();
                KProperty property = NoteEditorState.properties[5];
                noteEditorState.favorite.setValue(property, toggled);
                this.screen.updateFavoriteIcon();
                // The flag is read back after the icon update and stored for the current note id,
                // so the stored value matches what the icon shows.
                boolean favorite = this.screen.getViewModel().isFavorite();
                AppServices.getNoteQueries().setNoteFavorite(favorite, this.screen.getViewModel().getNoteId());
                return Unit.INSTANCE;
            case com.alrevex.privatenote.R.id.action_label:
            case com.alrevex.privatenote.R.id.label_layout:
                hostActivity = this.screen.getHostActivity();
                // Label and label-layout clicks open the same dialog, built from MigrationKey(1).
                factory = new MigrationKey(1);
                ((MainActivity) hostActivity).showDialogFragment(this.screen, factory);
                return Unit.INSTANCE;
            case com.alrevex.privatenote.R.id.action_reminder:
            case com.alrevex.privatenote.R.id.reminder_button:
                hostActivity = this.screen.getHostActivity();
                // The reminder dialog is seeded with the view model's reminder string parsed by
                // Reminder.parse and wrapped in a ValueHolder.
                factory = new DateTimePreference(new ValueHolder(Reminder.parse(this.screen.getViewModel().getReminder())));
                ((MainActivity) hostActivity).showDialogFragment(this.screen, factory);
                return Unit.INSTANCE;
            case com.alrevex.privatenote.R.id.action_save:
                // Saving and leaving the editor are handled entirely by the screen's saveAndExit.
                this.screen.saveAndExit();
                return Unit.INSTANCE;
            case com.alrevex.privatenote.R.id.action_share:
                // Sharing runs as a child of this handler's scope, the one set in create or invoke.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareNoteJob(this.screen, null));
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
