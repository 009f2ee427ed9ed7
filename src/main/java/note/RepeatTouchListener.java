/*
 * Touch handler shared by the undo and redo buttons. On press it detaches the UndoManager's text
 * watcher, runs the matching RepeatingAction's action once, and schedules its loop after 400 ms on
 * the shared RepeatingAction handler. On release or cancel it removes both loops, refreshes the
 * button state and reattaches the watcher.
 */
package note;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import kotlin.jvm.internal.Intrinsics;

/* Runs undo or redo once on press and keeps repeating it while the button is held. */
public final class RepeatTouchListener implements View.OnTouchListener {

    public final EditText editText;

    public final UndoManager undoManager;

    public final ImageButton undoButton;

    public final RepeatingAction undoLoop;

    public final ImageButton redoButton;

    public final RepeatingAction redoLoop;

    public RepeatTouchListener(EditText editText, UndoManager undoManager, ImageButton undoButton, RepeatingAction undoLoop, ImageButton redoButton, RepeatingAction redoLoop) {
        this.editText = editText;
        this.undoManager = undoManager;
        this.undoButton = undoButton;
        this.undoLoop = undoLoop;
        this.redoButton = redoButton;
        this.redoLoop = redoLoop;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(editText, "$editText");
        Intrinsics.checkNotNullParameter(undoManager, "this$0");
        Intrinsics.checkNotNullParameter(undoButton, "$undoButton");
        Intrinsics.checkNotNullParameter(undoLoop, "$undoLoop");
        Intrinsics.checkNotNullParameter(redoButton, "$redoButton");
        Intrinsics.checkNotNullParameter(redoLoop, "$redoLoop");
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            // Other actions, such as ACTION_MOVE, return false and leave the pressed state as it
            // was.
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                return false;
            }
            view.setPressed(false);
            Handler handler = RepeatingAction.handler;
            // Both loops are removed because the release path does not check which button was
            // held. Removing a callback that was never posted does nothing.
            handler.removeCallbacks(undoLoop);
            handler.removeCallbacks(redoLoop);
            // Buttons are refreshed while the watcher is still detached, so their state reflects
            // the undo or redo steps made during the hold.
            undoManager.updateButtons();
            editText.addTextChangedListener(undoManager.watcher);
        } else {
            // Stop recording history while undo/redo rewrites the text
            editText.removeTextChangedListener(undoManager.watcher);
            view.setPressed(true);
            if (Intrinsics.areEqual(view, undoButton)) {
                // The first step runs at once, then the loop runs at 400 ms and every 75 ms after.
                // A one-second hold therefore runs it about ten times.
                undoLoop.action.invoke();
                RepeatingAction.handler.postDelayed(undoLoop, 400L);
            } else if (Intrinsics.areEqual(view, redoButton)) {
                redoLoop.action.invoke();
                RepeatingAction.handler.postDelayed(redoLoop, 400L);
            }
        }
        // Returns true for down, up and cancel, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }
}
