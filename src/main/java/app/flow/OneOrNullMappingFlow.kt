/*
 * A collector that runs each received query with executeAsOneOrNull on the given context and
 * passes the single row, or null, on to source.
 */
package app.flow

import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class OneOrNullMappingFlow(
  private val source: FlowCollector<Any?>,
  private val context: CoroutineContext,
) : FlowCollector<Query<Any>> {
  override suspend fun emit(value: Query<Any>) {
    source.emit(value = withContext(context = context) { value.executeAsOneOrNull() })
  }
}
