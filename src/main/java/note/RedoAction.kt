package note

import android.widget.EditText

internal class RedoAction(
        private val history: UndoManager, private val editor: EditText) : () -> Unit {

    /**
     * Does nothing while redoCount is 0. Otherwise it writes "after" over "before" again and moves
     * head forward, pushing tail along when head reaches it.
     */
    override fun invoke() {
        if (history.redoCount > 0) {
            history.redoCount--
            with(history.history) {
                val entry = items[head]
                head = next(head)

                if (head == tail) {
                    tail = next(tail)
                }
                with(entry as HistoryItem) {
                    editor.text.replace(start, start + before.length, after)
                    editor.setSelection(start + after.length)
                }
            }
        }
    }
}
