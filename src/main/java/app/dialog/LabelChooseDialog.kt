/*
 * Bottom sheet that lists labels so the user can pick one. It collects the label list from its
 * view model, puts a "None" row with id -1 on top, and shows the rows in a RecyclerView. A pick
 * sends the label id to the result consumer as a ColorValue and dismisses the sheet. The
 * navigation button on the sheet toolbar is handled by ClickHandler.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import ui.ViewModelKey
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.label.Label
import app.label.LabelCount
import app.util4.getApplication
import com.alrevex.privatenote.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import notes.ViewListener
import ui.ClickHandler
import ui.ViewModelHolder

class LabelChooseDialog : BaseSheetDialogFragment(R.layout.dialog_label_choose), ViewModelHolder<LabelChooseDialogState> {

  private val viewModelKey = ViewModelKey(LabelChooseDialogState::class.java)

  override fun getViewModelKey() = viewModelKey

  override val columnCount: Int = 3

  private val labelListView: RecyclerView by viewById(R.id.label_list)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    sheetBar = view.findViewById(R.id.sheet_bar)
    (sheetBar as Toolbar).setNavigationOnClickListener(ClickHandler(this))

    // Starts empty; the collector below fills it once the label flow emits.
    val adapter = LabelAdapter(
        emptyList(),
        object : ViewListener {
          override fun onItemClick(view: View, position: Int) {}

          override fun onItemSelected(labelId: Int) {
            // The id of the picked label, -1 for the "None" row. The dialog closes right after
            // sending.
            getResultConsumer().accept(ColorValue(labelId))
            dismiss()
          }
        })
    labelListView.adapter = adapter
    labelListView.layoutManager = LinearLayoutManager(activity)
    launch {
      ViewModelHolder.ViewModelAccessor.getViewModel(this@LabelChooseDialog).labels
          .collect(FlowCollector {
            // A null value means the view model has not loaded labels yet, so nothing is shown
            // until the first real list arrives.
            val mutableList = it?.toMutableList() ?: return@FlowCollector
            val none = LabelCount(
                Label(
                    -1,
                    "None",
                    getApplication().getColor(R.color.colorGrey)),
                0)
            mutableList.add(0, none)
            adapter.items = mutableList

              adapter.notifyDataSetChanged()

            // Expands the sheet after each refresh so the whole list is visible.
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
          })
    }
  }
}
