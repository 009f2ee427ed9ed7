/*
 * Base for fragments shown as bottom sheets: onCreateDialog builds a BottomSheetDialog with the
 * fragment's theme, and once the view exists the sheet's peek height is taken from
 * sheetPeekHeight, which subclasses may override.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The dialogs shown as bottom sheets (NavDialog, LabelChooseDialog).
 */
abstract class BaseSheetDialogFragment(layoutRes: Int) : base.BaseDialogFragment(layoutRes) {

  open val sheetPeekHeight: Int = BottomSheetBehavior.PEEK_HEIGHT_AUTO

  open val columnCount: Int = 1

  var sheetBar: View? = null

  /**
   * requireDialog throws if no dialog exists yet, so read this only after onCreateDialog.
   */
  val sheetBehavior: BottomSheetBehavior<*>
    get() = (requireDialog() as BottomSheetDialog).behavior

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    sheetBehavior.peekHeight = sheetPeekHeight
  }
}
