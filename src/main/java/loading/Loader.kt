package loading

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs a list's refresh in the list's scope, one at a time. */
class Loader(private val scope: CoroutineScope, private val refresh: suspend () -> Unit) {
    private var job: Job? = null

    fun start() = load()

    fun load() {
        if (job?.isActive != true) job = scope.launch { refresh() }
    }

    fun reset() {
        job?.cancel()
        job = scope.launch { refresh() }
    }
}
