/*
 * Checks two search rules: how FuzzyMatcher.score rates a query against a text, and how
 * SearchDebouncer folds quick triggers into a single run. The debouncer test runs inside
 * runBlocking, so the debouncer's coroutines share the test's scope and real delays decide the
 * outcome.
 */
package app.search

import app.helpers.SearchDebouncer
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric also for plain rules: coroutines outside the sandbox would load android.os.Build from the test class path.
@RunWith(RobolectricTestRunner::class)
class SearchRulesTest {
    @Test
    fun aQueryFoundAsItIsScoresItsLengthWhateverTheCase() {
        assertEquals(4f, FuzzyMatcher.score("buy milk today", "milk"))
        assertEquals(4f, FuzzyMatcher.score("buy milk today", "MILK"))
    }

    @Test
    fun eachEditNeededCostsOnePoint() {
        // "milc" is one substitution away from "milk", so the score is the query length 4 minus 1.
        assertEquals(3f, FuzzyMatcher.score("buy milk today", "milc"))
        // Here the text, not the query, needs one edit to match, and that costs the same single
        // point.
        assertEquals(3f, FuzzyMatcher.score("buy mik today", "milk"))
        // With no close match anywhere, the score falls to zero.
        assertEquals(0f, FuzzyMatcher.score("milk", "xyz"))
    }

    @Test
    fun triggersInQuickSuccessionRunTheSearchOnceAfterThePause() = runBlocking {
        var runs = 0
        val debouncer = SearchDebouncer(this) { runs++ }
        // Three triggers a third of DELAY_MS apart add up to one full DELAY_MS, yet runs is still
        // 0, so each trigger restarts the wait.
        repeat(3) {
            debouncer.trigger()
            delay(SearchDebouncer.DELAY_MS / 3)
        }
        assertEquals(0, runs)
        delay(SearchDebouncer.DELAY_MS)
        assertEquals(1, runs)
    }
}
