/*
 * Turns a stream of SQLDelight queries into a stream of result lists: each emitted query runs
 * executeAsList inside withContext on the given context, and its list is emitted downstream in
 * order.
 */
package app.flow

import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class ListMappingFlow<T : Any>(
    private val source: Flow<Query<T>>,
    private val context: CoroutineContext,
) : Flow<List<T>> {
    override suspend fun collect(collector: FlowCollector<List<T>>) {
        source.collect(
            FlowCollector<Query<T>> { query ->
                collector.emit(withContext(context = context) { query.executeAsList() })
            },
        )
    }
}
