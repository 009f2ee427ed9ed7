package app.search

import android.view.View
import androidx.fragment.app.Fragment
import com.alrevex.privatenote.R

object FuzzyMatcher {
    /**
     * The query's length less the fewest one-character edits (case aside) that turn the query into
     * some part of the text: a query found as it is scores its full length.
     */
    fun score(text: String, query: String): Float {
        // edits[j]: fewest edits matching the query so far to a part of the text ending at j
        var edits = IntArray(text.length + 1)
        for (i in 1..query.length) {
            val next = IntArray(text.length + 1)
            next[0] = i
            for (j in 1..text.length) {
                val substitution = if (query[i - 1].equals(text[j - 1], ignoreCase = true)) 0 else 1
                next[j] = minOf(edits[j - 1] + substitution, edits[j] + 1, next[j - 1] + 1)
            }
            edits = next
        }
        return (query.length - edits.minOrNull()!!).toFloat()
    }
}

/** Shows the spinner while a search runs. */
internal fun updateSearchingState(fragment: Fragment, searching: Boolean) {
    fragment.view?.findViewById<View>(R.id.search_witness)?.visibility =
        if (searching) View.VISIBLE else View.INVISIBLE
}
