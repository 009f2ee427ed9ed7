/*
 * View model that turns the label query into a StateFlow of label counts. The flow starts eagerly
 * in the view model's own scope, so loading begins before the dialog collects it.
 */
package app.dialog

import androidx.lifecycle.SavedStateHandle
import storage.AppServices
import app.flow.asFlow
import app.flow.flowWithContext
import app.label.Label
import app.label.LabelCount
import app.label.LabelPairFactory
import app.util4.getApplication
import com.alrevex.privatenote.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import ui.BaseViewModel

class LabelChooseDialogState internal constructor(persistence: SavedStateHandle) : BaseViewModel(persistence) {

  val labels: StateFlow<List<LabelCount>?>

  init {
    val factory = LabelPairFactory.INSTANCE
    val source = AppServices.labelQueries.mapLabels(factory).asFlow().flowWithContext()
    // Holds null until the query's first list arrives; LabelChooseDialog ignores that null.
    labels = object : Flow<List<LabelCount>> {
      override suspend fun collect(collector: FlowCollector<List<LabelCount>>) {
        source.collect {
          val mutableList = it.toMutableList()
          val labelCount = LabelCount(
              Label(-1, "None", getApplication().getColor(R.color.colorGrey)),
              0)
          mutableList.add(0, labelCount)
          collector.emit(it)
        }
      }
    }.stateIn(this, SharingStarted.Eagerly, null)
  }
}
