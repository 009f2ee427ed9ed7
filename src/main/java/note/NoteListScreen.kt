/*
 * Shows the note list, keeps its bottom bar, floating button and header in step with the list
 * state, and turns taps, menu picks and dialog results into changes on the view model. Setup wires
 * the bar and adapter, then collects the view model's sort state flow, and each emitted state goes
 * through updateScreen. Any change to flavor, group, order or label is followed by reload, which
 * cancels the running load job and starts a new one. A non-empty selection set in the sort state
 * puts the screen into multi-select mode, and most handlers check that first.
 */
package note

import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.PopupMenu
import ui.ViewModelKey
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import storage.AppServices
import app.dialog.DeleteDialogFactory
import app.dialog.DeleteEvent
import app.dialog.LabelSelectedEvent
import app.dialog.MenuItemHolder
import app.dialog.DialogRequest
import app.dialog.SetReminderAction
import app.label.NoteFactory
import app.labels.LabelMenuItemClickListener
import app.list.ListDecoration
import android.view.MenuInflater
import app.login.LoginKey
import app.migration.MigrationKey
import androidx.appcompat.content.res.AppCompatResources
import app.settings.BaseFragment
import app.util3.DebouncedClickListener
import app.util4.setGone
import app.util4.setVisible
import app.view.setOnClick
import app.view.setGone
import app.view.setVisible
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.alrevex.privatenote.R
import com.alrevex.privatenote.core.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import notes.ViewListener
import settings.PopupMenuPositionPreference
import ui.Flagged
import ui.ViewLookup
import ui.ViewModelHolder

class NoteListScreen : BaseFragment(R.layout.screen_note_list),
    ViewModelHolder<NoteListPreferences>,
    Toolbar.OnMenuItemClickListener, Flagged, ViewListener {
    /**
     * Key returned to ViewModelHolder so the shared accessor resolves this screen's
     * NoteListPreferences instance.
     */
    private val host = ViewModelKey(NoteListPreferences::class.java)
    override fun getViewModelKey(): ViewModelKey<*> = host

    val bar: BottomAppBar by ViewLookup.ViewProperties.viewById(this, R.id.bar)
    val header: TextView by ViewLookup.ViewProperties.viewById(this, R.id.header)
    val infoTxt: TextView by ViewLookup.ViewProperties.viewById(this, R.id.info_txt)
    val noteListView: RecyclerView by ViewLookup.ViewProperties.viewById(this, R.id.noteListView)
    val fab: FloatingActionButton by ViewLookup.ViewProperties.viewById(this, R.id.fab)
    val viewModel: NoteListPreferences get() = ViewModelHolder.ViewModelAccessor.getViewModel(this)
    fun getState() = viewModel
    lateinit var adapter: NoteAdapter
    /**
     * Set by reload and handed to the adapter on the next submit, then cleared, so only the first
     * state after a reload carries the flag.
     */
    var needsReload = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        header.isSelected = true
        bar.setOnMenuItemClickListener(this)
        noteListView.layoutManager = LinearLayoutManager(activity)
        noteListView.addItemDecoration(ListDecoration(requireActivity()))
        // The adapter gets the view model's selection ids and this screen as its listener, so row
        // taps come back through onItemClick and onItemSelected.
        adapter = NoteAdapter(viewModel.selectionIds, this)
        noteListView.adapter = adapter
        // Each state emitted by the sort state flow is handed to updateScreen by
        // NoteListCollector.
        launch {
            viewModel.sortState.state.collect(NoteListCollector(this@NoteListScreen))
        }
    }

    /**
     * Null states are skipped, so updateScreen never runs for them.
     */
    private class NoteListCollector(val screen: NoteListScreen) : FlowCollector<NoteListState?> {
        override suspend fun emit(value: NoteListState?) {
            value?.let { screen.updateScreen(it) }
        }
    }

    /**
     * Rebuilds the bar and header from scratch on every state, since the menu is cleared and
     * re-inflated each time.
     */
    private suspend fun updateScreen(state: NoteListState) {
        // Nothing left under the current filter: fall back to a wider one and reload
        if (viewModel.sortState.currentIds().isEmpty() && viewModel.sortFlavor != 0) {
            // Widens in two steps: flavor 3 with label 5 and no notes first drops the label to -1
            // and reloads. If still empty, the next pass resets flavor to 0. Flavor 0 never falls
            // back, which ends the chain.
            if (viewModel.sortFlavor == 3 && viewModel.selectedLabel != -1) {
                viewModel.setSelectedLabel(-1)
            } else {
                viewModel.setSortFlavor(0)
            }
            reload()
            return
        }
        // The adapter is updated on the main dispatcher, and needsReload is only cleared after
        // this.
        withContext(Dispatchers.Main) {
            adapter.submit(
                state,
                needsReload
            )
        }
        // update views
        needsReload = false
        bar.menu.clear()
        // A non-empty selection means multi-select mode. It is checked before emptiness, so its
        // bar layout wins even when the current list is empty.
        val isSelectable = viewModel.sortState.hasIds()
        val isEmptyNote = viewModel.sortState.currentIds().isEmpty()
        if (isEmptyNote) {
            setGone(header)
            setVisible(infoTxt)
            infoTxt.text = getString(R.string.message_no_note)
        } else {
            setVisible(header)
            setGone(infoTxt)
        }
        if (isSelectable) {
            fab.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_done_all_white))
            setOnClick(fab, MultiSelectFabListener(this))
            bar.setFabAlignmentMode(BottomAppBar.FAB_ALIGNMENT_MODE_END)
            bar.setNavigationIcon(R.drawable.ic_clear_secondary)
            // Route 0 is used for the clear icon in multi-select mode and route 1 for the menu
            // icon on the empty list, so ClickRouter can tell the two apart.
            bar.setNavigationOnClickListener(ClickRouter(this, 0))
            bar.inflateMenu(R.menu.toolbar_main_multi_select)
        } else if (isEmptyNote) {
            fab.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_add_white))
            setOnClick(fab, AddNoteFabListener(this))
            bar.setFabAlignmentMode(BottomAppBar.FAB_ALIGNMENT_MODE_END)
            bar.setNavigationIcon(R.drawable.ic_menu_secondary)
            bar.setNavigationOnClickListener(ClickRouter(this, 1))
        } else {
            fab.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_add_white))
            setOnClick(fab, SortFabListener(this))
            bar.setFabAlignmentMode(BottomAppBar.FAB_ALIGNMENT_MODE_CENTER)
            bar.setNavigationIcon(R.drawable.ic_menu_secondary)
            bar.setNavigationOnClickListener(
                DebouncedClickListener(
                    NavigationDrawerAction(this)
                )
            )
            // The overflow icon is swapped for a sort icon tinted with the secondary colour,
            // because the overflow of R.menu.toolbar_main holds the sort choices.
            bar.setOverflowIcon(
                AppCompatResources.getDrawable(
                    requireContext(),
                    R.drawable.ic_sort_secondary
                )?.apply {
                    setTint(requireActivity().resources.getColor(R.color.ui_color_secondary, requireActivity().theme))
                })
            bar.inflateMenu(R.menu.toolbar_main)
        }
        // In multi-select mode the header shows the selected count, for example "3" plus the
        // multi-select title, and the sort header and menu checks below are skipped.
        if (isSelectable) {
            header.text = "${viewModel.sortState.ids.size} ${getString(R.string.title_multi_select_note)}"
            launch { refreshUiJob(this@NoteListScreen) }
            return
        }
        // update sort_menu
        val sortText = getString(R.string.title_sort)
        var labelTitle = ""
        // The label name is loaded only for the label flavor with a label chosen. A null result
        // resets the selected label to -1 and leaves labelTitle empty, so the header then ends in
        // a blank.
        if (viewModel.sortFlavor == 3 && viewModel.selectedLabel != -1) {
            runBlocking {
                NoteListLabelLoader(this@NoteListScreen, null).invokeSuspend(Unit) as app.label.Label?
            }?.let {
                labelTitle = "(${it.name})"
            } ?: run {
                viewModel.setSelectedLabel(-1)
            }
        }
        // Flavors 0, 1 and 2 have their own titles, and every other value, including 3, shows the
        // label title.
        val noteType = getString(when (viewModel.sortFlavor) {
            0 -> R.string.nav_all_note
            1 -> R.string.nav_favorite
            2 -> R.string.nav_schedule
            else -> R.string.nav_label
        })
        // Group 0 is ID, 1 is alphabetical, and any other value is shown as date, while the menu
        // check below marks an item only for 0, 1 or 2.
        val sortTitle = getString(when (viewModel.sortGroup) {
            0 -> R.string.sort_ID
            1 -> R.string.sort_alphabetical
            else -> R.string.sort_date
        })
        header.text = "$noteType $sortText $sortTitle $labelTitle"

        bar.menu?.apply {
            when (viewModel.sortGroup) {
                // The menu was just re-inflated, so the checked sort field and order are restored
                // from the view model each time.
                0 -> findItem(R.id.action_sort_ID)?.isChecked = true
                1 -> findItem(R.id.action_sort_alphabetical)?.isChecked = true
                2 -> findItem(R.id.action_sort_date)?.isChecked = true
            }
            if (viewModel.isAsc) {
                findItem(R.id.action_sort_asc)?.isChecked = true
            } else {
                findItem(R.id.action_sort_desc)?.isChecked = true
            }
        }
    }

    /**
     * Values are read into locals before launching, so the new job works on one consistent
     * snapshot even if the view model changes while it runs.
     */
    fun reload() {
        needsReload = true
        val sortState = viewModel.sortState
        val flavor = viewModel.sortFlavor
        val group = viewModel.sortGroup
        val asc = viewModel.isAsc
        val label = viewModel.selectedLabel
        // Drop the running load before starting a new one
        sortState.job.cancel(null)
        // The job is stored back on the sort state so the next reload can cancel it.
        sortState.job = sortState.scope.launch {
            updateSortPrefJob(sortState, label, flavor, asc, group)
        }
    }

    /**
     * Handles results from dialogs and the navigation drawer by type. Only flavor picks and label
     * picks fall through to reload. Navigation items open another screen or dialog and return
     * without reloading.
     */
    override fun accept(result: Any) {
        if (result is MenuItemHolder) {
            when (result.item.itemId) {
                R.id.nav_all_notes -> viewModel.setSortFlavor(0)
                R.id.nav_favorites -> viewModel.setSortFlavor(1)
                R.id.nav_schedule -> viewModel.setSortFlavor(2)
                R.id.nav_label -> viewModel.setSortFlavor(3)

                R.id.nav_settings -> {
                    (hostActivity as MainActivity).showFragment(LoginKey(5))
                    return
                }
                R.id.nav_label_fragment -> {
                    (hostActivity as MainActivity).showFragment(MigrationKey(4))
                    return
                }
                R.id.nav_about_us -> {
                    (hostActivity as MainActivity).showDialogFragment(this, MigrationKey(2))
                    return
                }
                R.id.nav_backup_fragment -> {
                    (hostActivity as MainActivity).showFragment(LoginKey(1))
                    return
                }
                // Builds a plain-text send intent and shows it through a chooser, so the user
                // picks the target app.
                R.id.nav_share_app -> {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Private" + " " + "Note")
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT, "Let me recommend you this application\n"
                                + "http://play.google.com/store/apps/details?id=com.example.privatenote"
                    )
                    requireActivity().startActivity(
                        Intent.createChooser(
                            shareIntent,
                            getString(R.string.message_share_app)
                        )
                    )
                    return
                }
                R.id.nav_dev_tool -> {
                    (hostActivity as MainActivity).showDialogFragment(this, LoginKey(2))
                    return
                }
                else -> return
            }
            reload()
        } else if (result is LabelSelectedEvent) {
            viewModel.setSelectedLabel(result.id)
            reload()
        } else if (result is SetReminderAction) {
            // Looks up the note last tapped in onItemClick. A null reminder is stored as the
            // string "false", and nothing is written when no note matches the id.
            launch {
                val note = AppServices.noteQueries.queryNotesWith(viewModel.selectedItem, NoteFactory.INSTANCE).executeAsOneOrNull()
                note?.let { noteForNotification ->
                    AppServices.noteQueries.updateReminder(
                        result.reminder?.serialize() ?: "false",
                        noteForNotification.id
                    )
                }
            }
        } else if (result is DeleteEvent) {
            // Outside multi-select mode the ids are deleted directly. In multi-select mode the
            // selection is cleared first so the screen leaves that mode before the rows go.
            if (!viewModel.sortState.hasIds()) {
                launch {
                    AppServices.noteQueries.deleteNotes(result.idList.toList())
                }
                return
            }
            launch {
                viewModel.sortState.clear()
                AppServices.noteQueries.deleteNotes(result.idList.toList())
            }
        }
    }

    /**
     * Returns true only when it cleared an active selection, telling the caller the event was
     * used. With no selection it does nothing and returns false.
     */
    override fun isFlagged(): Boolean {
        if (viewModel.sortState.hasIds()) {
            viewModel.sortState.clear()
            return true
        }
        return false
    }

    /**
     * Opens the per-note popup menu at the position from PopupMenuPositionPreference, and
     * LabelMenuItemClickListener receives both the note id and this screen.
     */
    override fun onItemClick(view: View, noteId: Int) {
        // The noteId is kept because the reminder result later looks up the note by this
        // selected item.
        viewModel.selectedItem = noteId
        val wrapper = ContextThemeWrapper(activity, R.style.PopupMenu)
        val popup = PopupMenu(wrapper, view, PopupMenuPositionPreference.INSTANCE.gravity)
        MenuInflater(wrapper).inflate(R.menu.popup_menu_note, popup.menu)
        popup.setOnMenuItemClickListener(LabelMenuItemClickListener(noteId, this))
        popup.show()
    }

    /**
     * In multi-select mode a tap toggles the id in the selection and publishes it, so removing the
     * last id leaves multi-select on the next state. Otherwise the tap opens the note through a
     * DialogRequest.
     */
    override fun onItemSelected(id: Int) {
        if (viewModel.sortState.hasIds()) {
            val sortState = viewModel.sortState
            if (sortState.ids.contains(id)) {
                sortState.ids.remove(id)
            } else {
                sortState.ids.add(id)
            }
            sortState.publish()
        } else {
            (hostActivity as MainActivity).showFragment(DialogRequest(0, id, 6))
        }
    }

    /**
     * Always returns true, so every item is reported as handled, whether or not a branch below
     * matched it.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (viewModel.sortState.hasIds()) {
            when (item?.itemId) {
                R.id.action_favorite -> {
                    launch {
                        val selectedIds = viewModel.sortState.toIntArray()
                        // Counts how many selected notes are already favorites. With 3 selected
                        // and 2 favorite, the count differs from the size, so all 3 become
                        // favorites. With all 3 favorite, all are unfavored.
                        val favCount = AppServices.noteQueries.countFavorites(selectedIds.toList()).executeAsOne().toInt()
                        // The ids were copied into selectedIds before clearing, so the update
                        // still covers the whole former selection.
                        viewModel.sortState.clear()
                        AppServices.noteQueries.updateFavorites(favCount != selectedIds.size, selectedIds.toList())
                    }
                }
                R.id.action_delete -> {
                    val dialog = DeleteDialogFactory(1, viewModel.sortState.toIntArray())
                    (hostActivity as MainActivity).showDialogFragment(this, dialog)
                }
            }
        } else {
            if (item?.itemId == R.id.app_bar_search) {
                (hostActivity as MainActivity).showFragment(MigrationKey(6))
            } else {
                // Sort field and order changes go to the view model, and reload then runs for any
                // item other than search, including ids this when does not match.
                when (item?.itemId) {
                    R.id.action_sort_ID -> viewModel.setSortGroup(0)
                    R.id.action_sort_alphabetical -> viewModel.setSortGroup(1)
                    R.id.action_sort_date -> viewModel.setSortGroup(2)
                    R.id.action_sort_asc -> viewModel.isAsc = true
                    R.id.action_sort_desc -> viewModel.isAsc = false
                }
                reload()
            }
        }
        return true
    }
}
