/*
 * Function reference to the editor screen's onActionClick. Invoking it with a clicked view
 * launches an ActionClickHandler coroutine, with the screen itself serving as the coroutine scope.
 */
package note;

import android.view.View;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActionClickReference extends FunctionReferenceImpl implements Function1 {
    public ActionClickReference(Object obj) {
        super(1, obj, NoteEditorScreen.class, "onActionClick", "onActionClick(Landroid/view/View;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "p0");
        NoteEditorScreen noteEditorScreen = (NoteEditorScreen) this.receiver;
        Objects.requireNonNull(noteEditorScreen);
        // Dispatchers.Main.immediate runs the handler at once when the caller is already on the
        // main thread instead of posting it, so the UI changes happen within the click.
        BuildersKt.launch(noteEditorScreen, kotlinx.coroutines.Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new ActionClickHandler(view, noteEditorScreen, null));
        return Unit.INSTANCE;
    }
}
