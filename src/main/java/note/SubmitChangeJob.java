/*
 * Coroutine body that applies a new NoteListState to a NoteAdapter. It diffs the adapter's current
 * ids and selection against the new ones with LabelDiffCallback, stores the new values in the
 * adapter's ViewModelKey, and dispatches the diff to the adapter. Afterwards it scrolls either to
 * the top or to a single changed row.
 */
package note;

import app.labels.LabelDiffCallback;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import ui.ViewModelKey;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrevex.privatenote.note.NoteAdapter$submitChange$2", f = "NoteAdapter.kt", l = {}, m = "invokeSuspend")
public final class SubmitChangeJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoteAdapter adapter;
    public final NoteListState state;

    // When true the list always goes to position 0, and the single-change check below is skipped.
    public final boolean scrollToTop;

    public SubmitChangeJob(NoteAdapter noteAdapter, NoteListState noteListState, boolean scrollToTop, Continuation<? super SubmitChangeJob> continuation) {
        super(2, (Continuation) continuation);
        this.adapter = noteAdapter;
        this.state = noteListState;
        this.scrollToTop = scrollToTop;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SubmitChangeJob(this.adapter, this.state, this.scrollToTop, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new SubmitChangeJob(this.adapter, this.state, this.scrollToTop, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The diff compares the adapter's current ids and selection with the new state, so it must
        // run before selection.items is replaced below.
        androidx.recyclerview.widget.DiffUtil.DiffResult diff = androidx.recyclerview.widget.DiffUtil.calculateDiff(new LabelDiffCallback((int[]) this.adapter.selection.items, this.state.ids, this.adapter.selection.getSelection(), this.state.selection), false);
        ViewModelKey selection = this.adapter.selection;
        int[] ids = this.state.ids;
        Objects.requireNonNull(selection);
        Intrinsics.checkNotNullParameter(ids, "<set-?>");
        // Ids and selection are replaced before dispatching, so the adapter already holds the new
        // data when the update callbacks reach it.
        selection.items = ids;
        this.adapter.selection.setSelection(this.state.selection);
        diff.dispatchUpdatesTo(this.adapter);
        if (this.scrollToTop) {
            this.adapter.scrollToPositionWithOffset(0, 0);
            return Unit.INSTANCE;
        }
        Objects.requireNonNull(this.adapter);
        // Scroll only when exactly one item was inserted or moved
        ListChangeRecorder listChangeRecorder = new ListChangeRecorder();
        // The same diff is replayed into a recorder that collects inserted and moved-to positions.
        // Because calculateDiff was called with detectMoves false, moves arrive as removals plus
        // insertions, so only inserts are recorded.
        diff.dispatchUpdatesTo(listChangeRecorder);
        List<Integer> list = listChangeRecorder.positions;
        Integer position = null;
        // Any other count, zero or more than one, leaves the scroll position alone. For example,
        // inserting three rows at 4 records 4, 5 and 6, and no scroll happens.
        if (list.size() == 1) {
            position = list.get(0);
        }
        if (position == null) {
            return null;
        }
        // A single inserted row at position p is passed to the adapter's
        // scrollToPositionWithOffset with offset 360.
        this.adapter.scrollToPositionWithOffset(position.intValue(), 360);
        return Unit.INSTANCE;
    }
}
