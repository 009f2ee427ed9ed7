/*
 * Value pair of the ids shown in the note list and a selection set, compared by field.
 * SubmitChangeJob diffs an adapter's current values against one of these and then adopts its
 * fields.
 */
package note;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import java.util.Set;

public final class NoteListState {

    public final int[] ids;

    public final Set<Integer> selection;

    public NoteListState(int[] ids, Set<Integer> selection) {
        this.ids = ids;
        this.selection = selection;
    }

    /**
     * Mask bit 1 keeps this state's ids and bit 2 keeps its selection. For example, mask 1 with a
     * new set S gives the old ids plus S, and mask 3 gives a copy of both fields.
     */
    public static NoteListState copy$default(NoteListState noteListState, int[] ids, Set set, int mask) {
        if ((mask & 1) != 0) {
            ids = noteListState.ids;
        }
        if ((mask & 2) != 0) {
            set = noteListState.selection;
        }
        Intrinsics.checkNotNullParameter(ids, "ids");
        Intrinsics.checkNotNullParameter(set, "selection");
        return new NoteListState(ids, set);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoteListState)) {
            return false;
        }
        NoteListState noteListState = (NoteListState) obj;
        return Intrinsics.areEqual(this.ids, noteListState.ids) && Intrinsics.areEqual(this.selection, noteListState.selection);
    }

    public int hashCode() {
        // Arrays.hashCode(ids)*31 plus the selection's hash, so the array part is based on element
        // contents.
        return this.selection.hashCode() + (Arrays.hashCode(this.ids) * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("NoteListState(ids=");
        builder.append(Arrays.toString(this.ids));
        builder.append(", selection=");
        builder.append(this.selection);
        builder.append(')');
        return builder.toString();
    }
}
