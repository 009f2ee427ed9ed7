/*
 * Runs a fuzzy search over all notes and shows the matching notes as a list, or a message when
 * none match. Typing stores the text in the view model's query and fires a debouncer that calls
 * search. search scores every note on a background dispatcher and publishes a SearchState to the
 * view model. onViewCreated collects that state on the main thread, showing the message or handing
 * the id array to SearchAdapter. setSearching switches the busy indicator only when its value
 * changes.
 */
package app.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import ui.ViewModelKey
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.dialog.DialogRequest
import app.helpers.ListDivider
import app.helpers.SearchDebouncer
import app.label.PairFloatComparator
import storage.AppServices
import app.settings.BaseFragment
import app.util.focusAndShowKeyboard
import app.util3.resolveThemeAttribute
import app.util4.setGone
import app.util4.setVisible
import com.alrevex.privatenote.R
import com.alrevex.privatenote.core.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notes.ViewListener
import ui.ClickHandler
import ui.ViewLookup
import ui.ViewModelHolder
import kotlin.math.max

class SearchFragment : BaseFragment(R.layout.screen_search),
    ViewModelHolder<SearchViewModel>, ViewListener
{
    private val viewModelDelegate = ViewModelKey(
        SearchViewModel::class.java)

    override fun getViewModelKey(): ViewModelKey<*> = viewModelDelegate

    val viewModel: SearchViewModel get() = ViewModelHolder.ViewModelAccessor.getViewModel(this)

    // UI
    private val searchLayout: ViewGroup by ViewLookup.ViewProperties.viewById(this, R.id.search_layout)

    private val searchWitness: ImageView by ViewLookup.ViewProperties.viewById(this, R.id.search_witness)

    private val searchTxt: EditText by ViewLookup.ViewProperties.viewById(this, R.id.search_txt)

    private val infoTxt: TextView by ViewLookup.ViewProperties.viewById(this, R.id.info_txt)

    private val listView: RecyclerView by ViewLookup.ViewProperties.viewById(this, R.id.list_view)

    private val cancelButton: ImageButton by ViewLookup.ViewProperties.viewById(this, R.id.cancel_button)

    private val searchDebouncer = SearchDebouncer(this) { search() }

    // worker

    suspend fun search() {
        // The whole pass runs on the Default dispatcher and reads the query once into argument, so
        // edits made during a pass do not change it.
        withContext(Dispatchers.Default) {
            val argument = viewModel.query
            if (argument.isNotEmpty()) {
                setSearching(true)

                val results = mutableListOf<Pair<Float, Int>>()
                AppServices.noteQueries.getTextItems()
                    .execute()
                    .use { cursor ->
                        while (cursor.next()) {
                            // Columns are read by position as id, title and content, and the
                            // non-null assertions throw if any of them is null.
                            val id = cursor.getLong(0)!!.toInt()
                            val title = cursor.getString(1)!!
                            val content = cursor.getString(2)!!

                            // Title and content are lowercased before scoring, while the argument
                            // is passed as stored. A title score equal to the argument's length
                            // counts as a full match, and the content is then not scored.
                            var score = FuzzyMatcher.score(title.lowercase(), argument)
                            // if score met highest possible and title is similar to
                            // argument, synonymise and avoid wasting resources on
                            // matching its content
                            if (score != argument.length.toFloat()) {
                                val score2 = FuzzyMatcher.score(content.lowercase(), argument)
                                score = if (score2 == argument.length.toFloat()) {
                                    score2 // synonymise
                                } else {
                                    // take best of either title match or content match
                                    max(score, score2)
                                }
                            }

                            // Keeps only notes scoring above two thirds of the argument length.
                            // For a six-character argument the threshold is 4.0, so a score of 4.0
                            // is dropped and 4.5 is kept.
                            if (score > (argument.length.toFloat() * 2f / 3f)) {
                                results.add(score to id)
                            }
                        }
                    }

                // Pairs are ordered by PairFloatComparator and reduced to ids, so adapter
                // positions follow that order.
                val ids = results.sortedWith(PairFloatComparator<Int>())
                    .map { it.second }
                    .toIntArray()
                // The busy indicator is cleared before the state is published, whether or not any
                // note matched.
                setSearching(false)

                if (ids.isEmpty()) {
                    viewModel.searchState.value = SearchState.Error(
                        "${getString(R.string.message_no_note_for_argument)} \"$argument\"")
                } else {
                    viewModel.searchState.value = SearchState.Results(ids)
                }
            } else {
                // An empty query skips the scan and publishes the prompt message.
                setSearching(false)
                viewModel.searchState.value = SearchState.Error(
                    getString(R.string.message_no_search_argument))
            }
        }
    }

    // listener

    private lateinit var adapter: SearchAdapter

    // Holds the last value passed to setSearching. Only a change launches updateSearchingState, so
    // repeated calls with the same value do nothing.
    private var searching: Boolean = false

    internal fun setSearching(value: Boolean) {
        if (value != searching) {
            // The update is launched rather than awaited, so setSearching returns at once to the
            // search pass.
            launch {
                updateSearchingState(this@SearchFragment, value)
            }
            searching = value
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init
        searchWitness.setImageDrawable(CircularProgressDrawable(requireContext()).apply {
            setColorSchemeColors(resolveThemeAttribute(requireContext(), R.attr.uiColorSecondary))
            strokeWidth = 5f
            start()
        })
        searchTxt.focusAndShowKeyboard()

        adapter = SearchAdapter(this)
        listView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ListDivider(requireContext()))
            adapter = this@SearchFragment.adapter
        }

        // State is collected on the main dispatcher. An Error hides the list and shows its
        // message, while Results clears the message, shows the list and diffs the ids into the
        // adapter.
        launch(Dispatchers.Main) {
            viewModel.searchState.collect { state ->
                when (state) {
                    is SearchState.Error    -> {
                        listView.setGone()
                        infoTxt.text = state.message
                    }
                    is SearchState.Results  -> {
                        infoTxt.text = ""
                        listView.setVisible()
                        withContext(Dispatchers.Main) {
                            adapter.submitResult(state.ids)
                        }
                    }
                }
            }
        }

        // events
        cancelButton.setOnClickListener(ClickHandler(this))
        searchTxt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {}

            override fun onTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {}

            override fun afterTextChanged(arg0: Editable?) {
                val argument = arg0.toString()
                // The query is stored before the debouncer fires, because search reads it from the
                // view model rather than from the field.
                viewModel.query = argument
                searchDebouncer.trigger()
            }
        })
        // The open searches the field as it is, so an empty one shows the prompt at once.
        launch { search() }
    }

    // Plain clicks do nothing. Opening a note goes through onItemSelected, which passes the row
    // position rather than the note id at that position.
    override fun onItemClick(view: View, position: Int) {}

    // open note
    override fun onItemSelected(position: Int) {
        (hostActivity as MainActivity).showFragment(DialogRequest(2, position, 6))
    }
}
