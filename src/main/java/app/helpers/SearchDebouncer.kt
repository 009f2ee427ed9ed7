package app.helpers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs [block] once the triggers have paused for [DELAY_MS]; a new trigger drops the pending run. */
class SearchDebouncer(private val scope: CoroutineScope, private val block: suspend () -> Unit) {
    private var job: Job? = null

    fun trigger() {
        job?.cancel()
        job = scope.launch {
            delay(DELAY_MS)
            block()
        }
    }

    companion object {
        const val DELAY_MS = 300L
    }
}
