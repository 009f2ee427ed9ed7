package note;

import app.label.Label;
import app.label.LabelFactory;
import storage.AppServices;

/**
 * Loads the label currently selected in the note list. The id is read when the body runs, not when
 * the loader is built, so later selection changes are picked up.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrevex.privatenote.note.NoteListScreen$refreshUI$label$1", f = "NoteListScreen.kt", l = {}, m = "invokeSuspend")
public final class NoteListLabelLoader extends m5.h_2 implements r5.p_2<Object, Object, Object> {
    public final NoteListScreen screen;

    public NoteListLabelLoader(NoteListScreen noteListScreen, k5.d_2<? super NoteListLabelLoader> continuation) {
        super(2, (k5.d_2) continuation);
        this.screen = noteListScreen;
    }

    @Override
    public final k5.d_2<i5.j_2> r(Object obj, k5.d_2<?> continuation) {
        return (k5.d_2<i5.j_2>) (k5.d_2) new NoteListLabelLoader(this.screen, (k5.d_2) continuation);
    }

    @Override
    public Object n(Object scope, Object continuation) {
        return new NoteListLabelLoader(this.screen, (k5.d_2) continuation).t(i5.j_2.a);
    }

    @Override
    public final Object t(Object obj) {
        i5.f_2.q(obj);
        // -1 is the preference default when no label has been chosen.
        int selectedLabel = ((NoteListPreferences) this.screen.getViewModel()).getSelectedLabel();
        return (Label) AppServices.getLabelQueries().selectLabelsByKey(selectedLabel, LabelFactory.INSTANCE).executeAsOneOrNull();
    }
}
