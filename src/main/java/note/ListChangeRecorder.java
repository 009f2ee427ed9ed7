package note;

import java.util.ArrayList;
import java.util.List;

/* Collects the positions of inserted items and the targets of moved items. */
public final class ListChangeRecorder implements androidx.recyclerview.widget.ListUpdateCallback {

    public final List<Integer> positions = new ArrayList<>();

    @Override
    public void onChanged(int position, int count, Object payload) {
    }

    @Override
    public void onInserted(int position, int count) {
        // Adds one position per inserted item. For example, onInserted(4, 3) adds 4, 5 and 6, and a count
        // of zero or less adds nothing.
        int i = 0;
        if (count <= 0) {
            return;
        }
        while (true) {
            int next = i + 1;
            this.positions.add(Integer.valueOf(i + position));
            if (next >= count) {
                return;
            } else {
                i = next;
            }
        }
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        this.positions.add(Integer.valueOf(toPosition));
    }

    @Override
    public void onRemoved(int position, int count) {
    }
}
