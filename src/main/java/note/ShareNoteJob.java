package note;

import android.content.Context;
import android.content.Intent;
import app.label.Note;
import app.label.NoteFactory;
import storage.AppServices;

/**
 * Shares the note as plain text through the system chooser.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrevex.privatenote.note.NoteEditorScreen$onActionClick$1$1", f = "NoteEditorScreen.kt", l = {}, m = "invokeSuspend")
public final class ShareNoteJob extends m5.h_2 implements r5.p_2<Object, Object, Object> {
    public final NoteEditorScreen screen;

    public ShareNoteJob(NoteEditorScreen screen, k5.d_2<? super ShareNoteJob> continuation) {
        super(2, (k5.d_2) continuation);
        this.screen = screen;
    }

    @Override
    public final k5.d_2<i5.j_2> r(Object obj, k5.d_2<?> continuation) {
        return (k5.d_2<i5.j_2>) (k5.d_2) new ShareNoteJob(this.screen, (k5.d_2) continuation);
    }

    @Override
    public Object n(Object scope, Object continuation) {
        ShareNoteJob shareNoteJob = new ShareNoteJob(this.screen, (k5.d_2) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        shareNoteJob.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object obj) {
        i5.f_2.q(obj);
        Context context = this.screen.requireContext();
        t1.d_2.c(context, "requireContext()");
        int noteId = ((NoteEditorState) this.screen.getViewModel()).getNoteId();
        t1.d_2.d(context, "context");
        // Loads the note by id from AppServices.notes rather than using the title and content held
        // in NoteEditorState. When no note comes back, nothing is shared.
        Note note = (Note) AppServices.getNoteQueries().queryNotesWith(noteId, NoteFactory.INSTANCE).executeAsOneOrNull();
        if (note == null) {
            return i5.j_2.a;
        }
        // Title "Shopping" with content "milk" gives "Shopping:\nmilk".
        String str = note.title + ":\n" + note.content;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", str);
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, context.getString(com.alrevex.privatenote.R.string.message_share_note)));
        return i5.j_2.a;
    }
}
