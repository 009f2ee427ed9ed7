package note

import android.view.View
import app.dialog.DialogRequest
import com.alrevex.privatenote.core.MainActivity

/** The FAB in selection mode: selects every note of the list. */
class MultiSelectFabListener(private val screen: NoteListScreen) : (View) -> Unit {
    override fun invoke(view: View) {
        val sortState = screen.viewModel.sortState
        sortState.ids.addAll(sortState.currentIds().asIterable())
        sortState.publish()
    }
}

/** The FAB outside selection mode: opens the editor on a new note. */
class AddNoteFabListener(private val screen: NoteListScreen) : (View) -> Unit {
    override fun invoke(view: View) {
        (screen.hostActivity as MainActivity).showFragment(DialogRequest(0, ""))
    }
}

/** The navigation icon: opens the navigation sheet, as ClickRouter kind 1 does. */
class NavigationDrawerAction(private val screen: NoteListScreen) : (View) -> Unit {
    override fun invoke(view: View) = ClickRouter(screen, 1).onClick(view)
}

typealias SortFabListener = AddNoteFabListener
