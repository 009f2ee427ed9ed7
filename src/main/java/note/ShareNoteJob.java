/*
 * Coroutine body that loads the editor's current note from the note queries and, if found, opens
 * the system share chooser with its title and content as plain text. It is launched from the share
 * case of ActionClickHandler and never suspends.
 */
package note;

import android.content.Context;
import android.content.Intent;
import app.label.Note;
import app.label.NoteFactory;
import storage.AppServices;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrevex.privatenote.note.NoteEditorScreen$onActionClick$1$1", f = "NoteEditorScreen.kt", l = {}, m = "invokeSuspend")
public final class ShareNoteJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoteEditorScreen screen;

    public ShareNoteJob(NoteEditorScreen screen, Continuation<? super ShareNoteJob> continuation) {
        super(2, (Continuation) continuation);
        this.screen = screen;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShareNoteJob(this.screen, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // A fresh job runs the body directly. invoke always returns Unit, whether or not a note
        // was found.
        ShareNoteJob shareNoteJob = new ShareNoteJob(this.screen, (Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        shareNoteJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Context context = this.screen.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        int noteId = this.screen.getViewModel().getNoteId();
        Intrinsics.checkNotNullParameter(context, "context");
        // The note is fetched again by id, so what is shared is the stored row, not the draft
        // fields in the view model.
        Note note = AppServices.getNoteQueries().queryNotesWith(noteId, NoteFactory.INSTANCE).executeAsOneOrNull();
        // When no row matches, the job ends without opening a chooser.
        if (note == null) {
            return Unit.INSTANCE;
        }
        // The text is the title, a colon and a newline, then the content. For example, title
        // "Shop" and content "milk" give "Shop:\nmilk".
        String text = note.title + ":\n" + note.content;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        // createChooser wraps the send intent, using the message_share_note string as the chooser
        // title, and it is started from the screen's context.
        context.startActivity(Intent.createChooser(intent, context.getString(com.alrevex.privatenote.R.string.message_share_note)));
        return Unit.INSTANCE;
    }
}
