/*
 * Turns a SQLDelight Query into a Flow that emits the query once at start and again after each
 * result change; flowWithContext then maps such a flow to lists through ListMappingFlow, on IO by
 * default.
 */
package app.flow

import com.squareup.sqldelight.Query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.CoroutineContext

public fun <T : Any> Flow<Query<T>>.flowWithContext(context: CoroutineContext = Dispatchers.IO): Flow<List<T>> = ListMappingFlow(this, context)

public fun <T : Any> Query<T>.asFlow(): Flow<Query<T>> = flow {
    // CONFLATED holds at most one pending signal, so a burst of changes gives one re-emission.
    val channel = Channel<Unit>(Channel.CONFLATED)
    // Send an initial signal so the current query is emitted once right away
    channel.trySend(Unit)
    val listener = object : Query.Listener {
        override fun queryResultsChanged() {
            channel.trySend(Unit)
        }
    }
    addListener(listener)
    try {
        for (value in channel) {
            emit(this@asFlow)
        }
    } finally {
        // Runs on completion or cancellation, so the listener is dropped with the collector.
        removeListener(listener)
    }
}
