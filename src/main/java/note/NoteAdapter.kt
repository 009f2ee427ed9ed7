package note

import android.view.LayoutInflater
import android.view.ViewGroup
import ui.ViewModelKey
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrevex.privatenote.R
import kotlinx.coroutines.GlobalScope
import notes.ViewListener

class NoteAdapter(
        @JvmField val selection: ViewModelKey<*>,
        private val listener: ViewListener) : RecyclerView.Adapter<NoteViewHolder>() {

    private lateinit var layoutManager: LinearLayoutManager

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): NoteViewHolder =
            NoteViewHolder(LayoutInflater
                    .from(viewGroup.context)
                    .inflate(R.layout.note_row, viewGroup, false))

    override fun getItemCount() = (selection.items as IntArray).size

    /**
     * When getSelection() is empty, null is passed and the row shows no checkbox. Otherwise it gets whether
     * getSelection() contains this id.
     */
    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        val noteId = (selection.items as IntArray)[position]
        holder.bind(
                GlobalScope,
                noteId,
                if (selection.getSelection().isEmpty()) null else selection.getSelection().contains(noteId),
                listener
        )
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The cast throws unless the list uses a LinearLayoutManager.
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
    }

    /**
     * This must only be called after the adapter is attached, or the uninitialised layoutManager
     * throws.
     */
    fun scrollToPositionWithOffset(position: Int, offset: Int) {
        layoutManager.scrollToPositionWithOffset(position, offset)
    }

    /** Shows the state's ids and selection, scrolling to the top or to the one row added. */
    fun submit(state: NoteListState, scrollToTop: Boolean) {
        SubmitChangeJob(this, state, scrollToTop, null).invokeSuspend(Unit)
    }
}
