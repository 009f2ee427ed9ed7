/*
 * Shows search hits as note rows. The adapter keeps an array of note ids in result order, and each
 * row binds its note id through NoteViewHolder. submitResult diffs the old and new arrays off the
 * main thread, swaps in the new array, dispatches the changes and scrolls back to the top.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backup.BackupDiffCallback
import com.alrevex.privatenote.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import note.NoteViewHolder
import notes.ViewListener

class SearchAdapter(
    private val listener: ViewListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var resultIds: IntArray = intArrayOf()
    /**
     * Set in onAttachedToRecyclerView, so calling submitResult before the adapter is attached
     * throws. The cast there fails unless the list uses a LinearLayoutManager.
     */
    private lateinit var layoutManager: LinearLayoutManager

    override fun getItemCount(): Int = resultIds.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.note_row, viewGroup, false)
        return NoteViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as NoteViewHolder
        // A position past the end of the array leaves the row unbound.
        if (position < resultIds.size) {
            holder.bind(GlobalScope, resultIds[position], null, listener)
        }
    }

    suspend fun submitResult(ids: IntArray) {
        val diffResult = withContext(Dispatchers.Default) {
            DiffUtil.calculateDiff(BackupDiffCallback(resultIds, ids), false)
        }
        // The array is swapped before dispatching, so getItemCount already reports the new size
        // when the RecyclerView applies the updates.
        resultIds = ids
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
        layoutManager.scrollToPosition(0)
    }
}
