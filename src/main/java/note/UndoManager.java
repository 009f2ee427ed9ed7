/*
 * Records each text change in an EditText as a HistoryItem in a fixed-size RingBuffer through its
 * TextWatcher, and keeps the undo and redo buttons' enabled state in step with that history.
 * beforeTextChanged captures the text about to be replaced and onTextChanged pairs it with the new
 * text, so each change needs both calls in that order. undoButton and redoButton must be assigned
 * before the watcher fires or updateButtons runs, or an uninitialized-property exception is
 * thrown.
 */
package note;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageButton;
import collections.RingBuffer;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class UndoManager {

    public final RingBuffer<HistoryItem> history;

    public final TextWatcher watcher;

    /**
     * Reset to 0 on every text change. The redo button is enabled only while this is positive.
     */
    public int redoCount;

    public EditText editText;

    public ImageButton undoButton;

    public ImageButton redoButton;

    public UndoManager() {
        // 201 slots, all null at the start; the RingBuffer tracks the filled span with its head
        // and tail.
        HistoryItem[] items = new HistoryItem[201];
        for (int i = 0; i < 201; i++) {
            items[i] = null;
        }
        this.history = new RingBuffer<>(items);
        this.watcher = new TextWatcher() {
            private CharSequence temp;

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(s, "s");
                // Saves the count characters from start that the change will replace; for example,
                // replacing "cat" at offset 4 stores "cat".
                this.temp = s.subSequence(start, count + start);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                UndoManager.this.redoCount = 0;
                RingBuffer buffer = UndoManager.this.history;
                CharSequence charSequence = this.temp;
                if (charSequence == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("temp");
                    throw null;
                }
                // Pairs the saved old text with the count new characters now at start. For
                // example, typing "x" at offset 7 without replacing anything gives HistoryItem(7,
                // "", "x").
                HistoryItem item = new HistoryItem(start, charSequence, s.subSequence(start, count + start));
                Objects.requireNonNull(buffer);
                Intrinsics.checkNotNullParameter(item, "value");
                // Write at the head; when the head catches up with the tail, the oldest entry is dropped
                Object[] entries = buffer.items;
                int head = buffer.head;
                entries[head] = item;
                int next = buffer.head = buffer.next(head);
                int tail = buffer.tail;
                if (next == tail) {
                    buffer.tail = buffer.next(tail);
                }
                // Each change refreshes the buttons, so undo becomes enabled after the first
                // recorded edit and redo is disabled.
                UndoManager.this.updateButtons();
            }
        };
    }

    public final void updateButtons() {
        ImageButton undoButton = this.undoButton;
        if (undoButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("undoButton");
            throw null;
        }
        // Undo is enabled whenever the history holds any entry.
        undoButton.setEnabled(!this.history.isEmpty());
        ImageButton redoButton = this.redoButton;
        if (redoButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("redoButton");
            throw null;
        }
        redoButton.setEnabled(this.redoCount > 0);
    }
}
