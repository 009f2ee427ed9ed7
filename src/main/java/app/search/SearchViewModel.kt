/*
 * Search screen state: the query text, and a StateFlow holding null, an error message or the
 * matching note ids.
 */
package app.search

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import ui.BaseViewModel

class SearchViewModel(handle: SavedStateHandle) : BaseViewModel(handle) {
    var query = ""
    val searchState = MutableStateFlow<SearchState?>(null)
}

abstract class SearchState {
    class Error(val message: String) : SearchState()
    class Results(val ids: IntArray) : SearchState()
}
