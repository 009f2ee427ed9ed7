/*
 * Navigation bottom sheet that shows the note filters and, for the label filter, one menu entry
 * per label. It keeps the current sort flavor and the selected label in a SortPreferences view
 * model, and a pending SelectionPair from the caller overwrites both in onCreate. onViewCreated
 * checks the item that matches the flavor, enables filter items by querying for matching notes,
 * and builds the label submenu. Picked items go back through the result consumer, either via
 * navDown or via the per-label SortItemClickListener.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import ui.ViewModelKey
import storage.AppServices
import app.label.Label
import app.label.LabelFactory
import backup.PreferenceClickListener
import com.google.android.material.internal.NavigationMenuView
import com.google.android.material.navigation.NavigationView
import com.alrevex.privatenote.R
import kotlinx.coroutines.launch
import ui.ClickHandler
import ui.PendingResult
import ui.ViewModelHolder

class NavDialog : BaseSheetDialogFragment(R.layout.bottom_sheet_nav), ViewModelHolder<SortPreferences>, PendingResult<SelectionPair> {

  private val viewModelKey = ViewModelKey(SortPreferences::class.java)

  override fun getViewModelKey() = viewModelKey

  override val sheetPeekHeight = 500

  override val columnCount = 2

  val currentState: SortPreferences
    get() = ViewModelHolder.ViewModelAccessor.getViewModel(this)

  val navigationView: NavigationView by viewById(R.id.navigation_view)

  /** A tapped navigation item (PreferenceClickListener) goes to the parent as a MenuItemHolder. */
  fun navDown(itemId: Int) {
    getResultConsumer().accept(MenuItemHolder(navigationView.menu.findItem(itemId)))
    dismiss()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Applies the pending selection in onCreate, ahead of onViewCreated, which reads these values.
    dispatchPending { load ->
        currentState.sortFlavor = load.first
        currentState.selectedLabel = load.second
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    navigationView.menu.findItem(R.id.nav_dev_tool)
        ?.isVisible = getString(R.string.app_name) != "Private Note"

    navigationView.getChildAt(0)
        .let { it as NavigationMenuView }
        .isVerticalScrollBarEnabled = false
    navigationView.setNavigationItemSelectedListener(PreferenceClickListener(this))
    sheetBar = view.findViewById(R.id.sheet_bar)
    (sheetBar as Toolbar).setNavigationOnClickListener(ClickHandler(this))

    val menu = navigationView.menu
    with(navigationView) {
      // Flavors 1 to 3 map to favorites, schedule and label; any other value falls back to all
      // notes.
      setCheckedItem(when (currentState.sortFlavor) {
        1 -> R.id.nav_favorites
        2 -> R.id.nav_schedule
        3 -> R.id.nav_label
        else -> R.id.nav_all_notes
      })
      launch {
        // Menu items at indexes 1 to 3 are enabled only if the query for that flavor number
        // returns a row.
        for (i in 1..3) {
          menu.getItem(i)
              ?.isEnabled = AppServices.noteQueries.checkExist(i.toLong(), -1L).executeAsOneOrNull() != null
        }
      }
    }
    refreshLabelSubMenu()
  }

  /**
   * Rebuilds the label group only while the label flavor (3) is active. An "All labels" entry with
   * id -1 comes first, then each stored label, checked when its id matches selectedLabel.
   */
  fun refreshLabelSubMenu() {
    if (currentState.sortFlavor != 3) return
    with(navigationView) {
      if (currentState.sortFlavor != 3) return
      menu.removeGroup(R.id.labels_group)
      val dialog = this@NavDialog
      launch {
        listOf(
            Label(-1, "All labels", -1))
            .plus(AppServices.labelQueries.filterLabels(LabelFactory.INSTANCE).executeAsList())
            .forEach { label ->
              val icon = if (label.id == -1) R.drawable.ic_toc else R.drawable.ic_label_border
              menu.add(R.id.labels_group, label.id, 1, label.name)
                  .setIcon(icon)
                  .setEnabled(true)
                  .setChecked(label.id == currentState.selectedLabel)
                  .setOnMenuItemClickListener(SortItemClickListener(this@with, dialog, label))
            }
      }
    }
  }
}
