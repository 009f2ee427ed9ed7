package note

import android.widget.EditText

internal class UndoAction(
        private val history: UndoManager, private val editor: EditText) : () -> Unit {

    /**
     * Does nothing while redoDepth is 0. Otherwise it restores "before" over "after" and moves
     * head forward, pushing tail along when head reaches it.
     */
    override fun invoke() {
        if (history.redoDepth > 0) {
            history.redoDepth--
            with(history.history) {
                val entry = items[head]
                head = nextIndex(head)

                if (head == tail) {
                    tail = nextIndex(tail)
                }
                with(entry as HistoryItem) {
                    editor.text.replace(start, start + after.length, before)
                    editor.setSelection(start + before.length)
                }
            }
        }
    }
}
