/*
 * Coroutine body that looks up the label currently selected in the note list's view model. It
 * returns that label, or null when no row matches. It never suspends, so its result is available
 * at once.
 */
package note;

import app.label.LabelFactory;
import storage.AppServices;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrevex.privatenote.note.NoteListScreen$refreshUI$label$1", f = "NoteListScreen.kt", l = {}, m = "invokeSuspend")
public final class NoteListLabelLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoteListScreen screen;

    public NoteListLabelLoader(NoteListScreen noteListScreen, Continuation<? super NoteListLabelLoader> continuation) {
        super(2, (Continuation) continuation);
        this.screen = noteListScreen;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NoteListLabelLoader(this.screen, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Unlike the handlers that return Unit, invoke here returns the body's result, which is
        // how the caller receives the label.
        return new NoteListLabelLoader(this.screen, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int selectedLabel = this.screen.getViewModel().getSelectedLabel();
        // executeAsOneOrNull yields null when no row matches. The key passed is whatever
        // getSelectedLabel holds, which defaults to -1 in NoteListPreferences.
        return AppServices.getLabelQueries().selectLabelsByKey(selectedLabel, LabelFactory.INSTANCE).executeAsOneOrNull();
    }
}
