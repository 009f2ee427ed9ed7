/*
 * One click listener class serving two note-list views, chosen by the kind passed at construction.
 * Kind 0 clears the view model's sort state, and any other kind opens a dialog through the host
 * MainActivity.
 */
package note;

import android.view.View;
import app.dialog.DialogRequest;
import com.alrevex.privatenote.core.MainActivity;
import navigation.ActivityHost;
import kotlin.jvm.internal.Intrinsics;

public final class ClickRouter implements View.OnClickListener {
    public final int kind;
    public final NoteListScreen screen;

    public ClickRouter(NoteListScreen screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(screen, "this$0");
                // Only sortState is emptied here; no other view model value is reset.
                screen.getViewModel().sortState.clear();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(screen, "this$0");
                ActivityHost hostActivity = screen.getHostActivity();
                // Every nonzero kind lands here. The request carries the current sort flavor and
                // selected label, with 3 as its last argument.
                DialogRequest request = new DialogRequest(screen.getViewModel().getSortFlavor(), screen.getViewModel().getSelectedLabel(), 3);
                MainActivity activity = (MainActivity) hostActivity;
                activity.showDialogFragment(screen, request);
                return;
            }
        }
    }
}
