package note

import android.widget.EditText

internal class UndoAction(
        private val history: UndoManager, private val editor: EditText) : () -> Unit {

    /**
     * Steps head back one slot, wrapping from 0 to the last index, then restores "before" over
     * "after". It throws if head equals tail.
     */
    override fun invoke() {
        if (!history.history.isEmpty()) {
            history.redoCount++
            return with(history.history) {
                if (tail == head) throw IllegalStateException("Can't pop an empty stack")
                val pos = if (head == 0) items.size else head
                val entry = items[pos - 1]
                head = pos - 1
                with(entry as HistoryItem) {
                    editor.text.replace(start, start + after.length, before)
                    editor.setSelection(start + before.length)
                }
            }
        }
    }
}
