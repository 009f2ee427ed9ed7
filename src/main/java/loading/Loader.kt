package loading

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs a list's refresh in the list's scope, one at a time: a load asked for during a refresh runs after it. */
class Loader(private val scope: CoroutineScope, private val refresh: suspend () -> Unit) {
    private var job: Job? = null

    fun start() = load()

    fun load() {
        val running = job
        job = scope.launch { running?.join(); refresh() }
    }

    fun reset() {
        job?.cancel()
        job = scope.launch { refresh() }
    }
}
