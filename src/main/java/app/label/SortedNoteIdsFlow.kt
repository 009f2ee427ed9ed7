/*
 * Adapts a flow of note id lists into a flow of IntArray, converting each list as it is emitted.
 */
package app.label

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SortedNoteIdsFlow(private val upstream: Flow<List<Int>>) : Flow<IntArray> {

    override suspend fun collect(collector: FlowCollector<IntArray>) {
        upstream.collect({ list: List<Int> ->
            collector.emit(list.toIntArray()) })
    }
}
