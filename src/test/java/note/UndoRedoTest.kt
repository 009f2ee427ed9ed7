/*
 * Checks UndoManager on a bare EditText. Its watcher records each text change as a history entry,
 * and RepeatTouchListener turns a touch on the undo or redo button into one step through
 * RepeatingAction. Each button's enabled state tracks whether its side of the history has entries
 * left.
 */
package note

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UndoRedoTest {
    private val context = RuntimeEnvironment.getApplication()
    private val edit = EditText(context)
    private val undoButton = ImageButton(context)
    private val redoButton = ImageButton(context)
    /**
     * The watcher must be on the field for edits to be recorded, and the manager is given the
     * field and both buttons it updates.
     */
    private val history = UndoManager().also {
        it.editText = edit
        it.undoButton = undoButton
        it.redoButton = redoButton
        edit.addTextChangedListener(it.watcher)
    }

    // wired as NoteEditorScreen.onStart wires the two buttons
    private val touch = RepeatTouchListener(edit, history, undoButton, RepeatingAction(UndoAction(history, edit)),
        redoButton, RepeatingAction(RedoAction(history, edit)))

    /**
     * A down and an up at once, both at time 0, make one step, as each assertion after a single
     * press shows.
     */
    private fun press(button: View) {
        touch.onTouch(button, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        touch.onTouch(button, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    @Test
    fun undoRestoresEachEditAndRedoAppliesItAgain() {
        edit.append("abc")
        edit.append("d")

        press(undoButton)
        assertEquals("abc", edit.text.toString())
        press(undoButton)
        assertEquals("", edit.text.toString())
        assertFalse(undoButton.isEnabled)

        press(redoButton)
        press(redoButton)
        assertEquals("abcd", edit.text.toString())
        assertFalse(redoButton.isEnabled)
    }

    @Test
    fun aNewEditDropsTheRedoHistory() {
        edit.append("abc")
        press(undoButton)
        assertTrue(redoButton.isEnabled)

        // The new edit drops the undone abc: redo goes disabled, and undo only takes x back to
        // empty.
        edit.append("x")
        assertFalse(redoButton.isEnabled)
        press(undoButton)
        assertEquals("", edit.text.toString())
    }
}
