package app.flow

import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class ListMappingFlow(
    private val source: Flow<Query<Any>>,
    private val context: CoroutineContext,
) : Flow<List<Any>> {
    override suspend fun collect(collector: FlowCollector<List<Any>>) {
        source.collect(
            FlowCollector<Query<Any>> { query ->
                collector.emit(withContext(context = context) { query.executeAsList() })
            },
        )
    }
}
