package note;

import android.view.View;
import java.util.Objects;

public final class ActionClickReference extends s5.g_2 implements r5.l_2 {
    public ActionClickReference(Object obj) {
        super(1, obj, NoteEditorScreen.class, "onActionClick", "onActionClick(Landroid/view/View;)V", 0);
    }

    @Override
    public Object p(Object obj) {
        View view = (View) obj;
        t1.d_2.d(view, "p0");
        NoteEditorScreen noteEditorScreen = (NoteEditorScreen) this.receiver;
        Objects.requireNonNull(noteEditorScreen);
        // Each click launches a separate ActionClickHandler with the screen as scope, and the
        // handler picks the action from the view id.
        i5.f_2.g(noteEditorScreen, kotlinx.coroutines.Dispatchers.getMain().getImmediate(), 0, new ActionClickHandler(view, noteEditorScreen, null), 2, null);
        return i5.j_2.a;
    }
}
