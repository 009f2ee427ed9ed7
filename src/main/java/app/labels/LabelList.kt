/*
 * Holds the label screen's mutable selection and a state flow that pairs the database's label list
 * with the last published selection as a LabelSnapshot. Edits to selection stay local until
 * publish copies them into selectionFlow, which makes stateFlow emit a new snapshot.
 */
package app.labels

import app.label.LabelPairFactory
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import selection.IdSelection
import selection.IntList
import storage.AppServices

class LabelList(scope: CoroutineScope) {
    @JvmField val selection = IntList()

    val selectionFlow = MutableStateFlow(IdSelection(IntArray(0), 0))

    val stateFlow =
        combine(
            AppServices.labelQueries.mapLabels(LabelPairFactory.INSTANCE).asFlow().mapToList(),
            selectionFlow,
        ) { a, b ->
            LabelSnapshot(a.toTypedArray(), b)
        }.stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = null,
        )

    /**
     * Gives an empty array until the first snapshot arrives, because stateFlow starts as null.
     */
    val labels get() = stateFlow.value?.labels ?: emptyArray()

    fun publish() {
        // Copying keeps the published array separate from later edits to the mutable selection.
        selectionFlow.value = IdSelection(selection.elements.copyOf(), selection.size)
    }

    fun clearSelection() {
        selection.clear()
        publish()
    }

    fun hasSelection(): Boolean {
        return selection.isNotEmpty()
    }
}
