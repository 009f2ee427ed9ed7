/*
 * Lets the user pick a font scale with a seek bar, previews it live and saves it only on confirm.
 * The position lives in ProgressViewModel, reached through this holder's key, so onViewCreated
 * reads it back. Each seek change writes it there and reruns the preview. The positive button
 * turns progress into a scale and stores it in FontSizePreference; the negative button only
 * dismisses.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import ui.ViewModelKey
import settings.FontSizePreference.INSTANCE as FontSizePreference
import app.util.setOnClick
import base.BaseDialogFragment
import com.alrevex.privatenote.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.ViewModelHolder

class FontDialog : BaseDialogFragment(R.layout.dialog_seekbar),
    ViewModelHolder<ProgressViewModel> {

    /**
     * Read once when the dialog is constructed, so a later change to the preference does not alter
     * this dialog's preview.
     */
    private val fontScale: Float = FontSizePreference.value

    val title: TextView get() = this.requireView().findViewById(R.id.title)
    val description: TextView get() = this.requireView().findViewById(R.id.description)
    val seekBar: SeekBar get() = this.requireView().findViewById(R.id.seekBar)
    val positiveButton: TextView get() = this.requireView().findViewById(R.id.positive_button)
    val negativeButton: TextView get() = this.requireView().findViewById(R.id.negative_button)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title.text = getString(R.string.preference_font_size)
        seekBar.progress = presenter.progress
        updateFontUi(presenter.progress)

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                presenter.progress = progress
                updateFontUi(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        positiveButton.setOnClick {
            dismiss()
            // For example, progress 30 gives 0.5 + 0.3 = 0.8.
            val fontSize = 0.5f + seekBar.progress.toFloat() / 100
            FontSizePreference.value = fontSize
        }

        negativeButton.setOnClick { dismiss() }
    }

    // Progress 0..100 maps to 50%..150% of the base text sizes
    private fun updateFontUi(progress: Int) {
        // For example, progress 30 shows "80%", the same as the 0.8 scale saved on confirm.
        description.text = "${50 + progress}%"

        // Every change launches a new coroutine, so fast dragging can leave several running. Each
        // size is computed on Dispatchers.Default and assigned after returning to the launch's
        // context. For example, progress 50 with fontScale 1.0 gives a title of 18 and a
        // description of 14.
        launch {
            title.textSize = withContext(Dispatchers.Default) {
                (0.5f + progress.toFloat() / 100) * (18 / fontScale)
            }
            description.textSize = withContext(Dispatchers.Default) {
                (0.5f + progress.toFloat() / 100) * (14 / fontScale)
            }
        }
    }

    /**
     * Resolved on every access through ViewModelAccessor, which gets this holder's key from
     * getViewModelKey.
     */
    private val presenter: ProgressViewModel get() = ViewModelHolder.ViewModelAccessor.getViewModel(this)

    private val viewModelKey = ViewModelKey(ProgressViewModel::class.java)

    override fun getViewModelKey(): ViewModelKey<*> {
        return viewModelKey
    }
}
