/*
 * Shows the stored labels in a list and supports a multi-select mode kept in
 * viewModel.selectionState. Taps, the floating button and toolbar actions edit that shared
 * selection and publish it. Each resulting snapshot reaches AdapterUpdater, which refreshes the
 * toolbar and then diffs the old and new items and selection into the adapter. A delete dialog's
 * result comes back through accept, which clears the selection and removes the chosen labels from
 * the database.
 */
package app.labels

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.alrevex.privatenote.R
import com.alrevex.privatenote.core.MainActivity
import app.dialog.DeleteDialogFactory
import app.dialog.DeleteEvent
import app.dialog.DialogRequest
import app.settings.BaseFragment
import app.util.UiHelper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ui.Flagged
import ui.ViewModelKey
import storage.AppServices
import ui.BaseViewModel
import ui.ViewModelHolder
import notes.ViewHolderListener

class LabelScreen :
    BaseFragment(R.layout.screen_label),
    ViewModelHolder<LabelViewModel>,
    ViewHolderListener,
    Flagged {
    private class AdapterUpdater(
        private val screen: LabelScreen,
    ) : FlowCollector<LabelSnapshot?> {
        /**
         * A null snapshot is the flow's starting value before any query result exists, so nothing
         * is drawn for it.
         */
        override suspend fun emit(value: LabelSnapshot?) {
            if (value != null) {
                screen.updateToolbar()
                val holder = screen.adapter.state
                // The diff compares the holder's current items and selection with the new snapshot
                // before the holder is overwritten; assigning first would compare the snapshot
                // with itself and dispatch no changes. Move detection is enabled.
                val res =
                    DiffUtil.calculateDiff(
                        LabelDiffCallback(holder.items as Array<Pair<*, *>>, value.labels, holder.getSelection(), value.selection),
                        true,
                    )
                with(holder) {
                    items = value.labels
                    setSelection(value.selection)
                }
                res.dispatchUpdatesTo(AdapterListUpdateCallback(screen.adapter))
            }
        }
    }

    private val viewModelDelegate = ViewModelKey(LabelViewModel::class.java)
    val viewModel: LabelViewModel get() = ViewModelHolder.ViewModelAccessor.getViewModel(this)
    private val labelList get() = requireView().findViewById<RecyclerView>(R.id.label_list)
    private val emptyText get() = requireView().findViewById<TextView>(R.id.empty_txt)
    private val fab get() = requireView().findViewById<FloatingActionButton>(R.id.button_floating)
    private lateinit var adapter: LabelAdapter

    /**
     * When a selection is active this clears it and returns true; with no selection it changes
     * nothing and returns false.
     */
    override fun isFlagged(): Boolean {
        var flagged = false
        if (viewModel.selectionState.hasSelection()) {
            viewModel.selectionState.clearSelection()
            flagged = true
        }
        return flagged
    }

    override fun onItemClick(
        view: View,
        labelId: Int,
    ) {
        // Starts selection mode with only this label when none is active; during selection a click
        // here does nothing, since toggling is handled in onItemSelected.
        if (!viewModel.selectionState.hasSelection()) {
            viewModel.selectionState.let {
                it.selection.clear()
                it.selection.add(labelId)
                it.publish()
            }
        }
    }

    override fun onItemLongClick(
        view: View,
        labelId: Int,
    ) {
        // The popup uses the PopupMenu style, and its listener is bound to the pressed label's id.
        val wrapper = ContextThemeWrapper(activity, R.style.PopupMenu)
        val popup = PopupMenu(wrapper, view, Gravity.NO_GRAVITY)
        val inflater = MenuInflater(activity)
        inflater.inflate(R.menu.popup_menu_label, popup.menu)
        popup.setOnMenuItemClickListener(LabelMenuItemClickListener(this, labelId))
        popup.show()
    }

    override fun onItemSelected(labelId: Int) {
        // While selecting, this toggles the label; otherwise it opens the label dialog for that
        // label.
        if (viewModel.selectionState.hasSelection()) {
            viewModel.selectionState.let {
                if (labelId in it.selection) it.selection.remove(labelId) else it.selection.add(labelId)
                it.publish()
            }
        } else {
            showLabelDialog(labelId)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (requireHostActivity() as MainActivity).setMenuItemClickHandler { menuAction ->
            if (viewModel.selectionState.hasSelection()) {
                // Only the delete action is acted on, and only while a selection exists; the
                // handler reports every action as handled.
                if (menuAction.itemId == R.id.action_delete) {
                    // The selected ids are copied into an array for the delete dialog, whose
                    // result later arrives in accept.
                    val args = viewModel.selectionState.selection.toIntArray()
                    (hostActivity as MainActivity).showDialogFragment(this, DeleteDialogFactory(2, args))
                }
            }
            return@setMenuItemClickHandler true
        }
        adapter = LabelAdapter(this, viewModel.labelsState)
        labelList.layoutManager = LinearLayoutManager(activity)
        labelList.adapter = adapter
        // Every snapshot from the state flow, including the one current when collection starts,
        // goes through AdapterUpdater.
        launch {
            viewModel.selectionState.stateFlow.collect(AdapterUpdater(this@LabelScreen))
        }
        // On the first creation this only sets the flag to true and leaves the toolbar to the
        // first snapshot; on later creations the toolbar is refreshed at once.
        if (viewModel.initFlag.getValue(BaseViewModel.PROPERTIES[0]) as Boolean) {
            updateToolbar()
        } else {
            viewModel.initFlag.setValue(BaseViewModel.PROPERTIES[0], true)
        }
    }

    /**
     * Switches the toolbar, navigation icon and floating button between normal mode, with back and
     * add, and selection mode, with a count title, clear and select-all. It also shows the empty
     * text when the last snapshot has no labels.
     */
    private fun updateToolbar() {
        UiHelper.setVisibility(emptyText, viewModel.selectionState.labels.isEmpty())
        val fabClickListener: (View) -> Unit
        if (viewModel.selectionState.hasSelection()) {
            val optionTitle = getString(R.string.title_multi_select_label)
            val title = "${viewModel.selectionState.selection.size} $optionTitle"
            (requireHostActivity() as MainActivity).setToolbarTitle(title)
            (requireHostActivity() as MainActivity).refreshMenu(R.menu.toolbar_label_multiselect)
            (requireHostActivity() as MainActivity).setNavigationIcon(R.drawable.ic_clear_secondary)
            (requireHostActivity() as MainActivity).setNavigationClickHandler { viewModel.selectionState.clearSelection() }
            fab.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_done_all_white))
            // Compares sizes only: with 3 labels and 3 selected it clears the selection, while
            // with 3 labels and 1 selected it adds all 3 ids and publishes.
            fabClickListener = {
                viewModel.selectionState.let {
                    if (it.labels.size == it.selection.size) {
                        viewModel.selectionState.clearSelection()
                    } else {
                        it.selection.addAll(it.labels.map { label -> label.first.id })
                        it.publish()
                    }
                }
            }
        } else {
            (requireHostActivity() as MainActivity).clearMenu()
            val title = getString(R.string.title_label_fragment)
            (requireHostActivity() as MainActivity).setToolbarTitle(title)
            (requireHostActivity() as MainActivity).setNavigationIcon(R.drawable.ic_arrow_back_secondary)
            (requireHostActivity() as MainActivity).setNavigationClickHandler { (hostActivity as MainActivity).popBackStackOrFinish() }
            fab.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_add_white))
            // -1 is passed here because the add button makes a new label.
            fabClickListener = { showLabelDialog(-1) }
        }
        fab.setOnClickListener(fabClickListener)
    }

    override fun getViewModelKey() = viewModelDelegate

    override fun accept(result: Any?) {
        // Ignores any other result. The selection is cleared before the selected ids are deleted
        // from the database.
        if (result is DeleteEvent) {
            launch {
                viewModel.selectionState.clearSelection()
                val ids = result.idList.toList()
                AppServices.labelQueries.deleteLabels(ids, ids)
            }
        }
    }

    /**
     * Opens the label dialog for the given id.
     */
    fun showLabelDialog(labelId: Int) {
        (hostActivity as MainActivity).showDialogFragment(
            this,
            DialogRequest(labelId, 2),
        )
    }
}
