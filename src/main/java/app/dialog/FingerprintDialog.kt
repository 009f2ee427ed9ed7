/*
 * Shows a fingerprint prompt: it sets the title and hint text and lets the cancel button dismiss
 * it. On every start it collects the state flow of a new FingerprintAuth into a
 * FingerprintStateCollector, which updates the icon and error text and may dismiss this dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.setOnClick
import app.util3.FingerprintAuth
import base.BaseDialogFragment
import com.alrevex.privatenote.R
import kotlinx.coroutines.launch

class FingerprintDialog : BaseDialogFragment(R.layout.dialog_fingerprint) {

    /**
     * Each getter calls requireView and finds the view again, so it throws if used before the view
     * is created or after it is destroyed.
     */
    val title: TextView get() = this.requireView().findViewById(R.id.title)
    val description: TextView get() = this.requireView().findViewById(R.id.description)
    val error: TextView get() = this.requireView().findViewById(R.id.error_txt)
    val fingerprintImg: ImageView get() = this.requireView().findViewById(R.id.fingerprint_img)
    val cancelButton: TextView get() = this.requireView().findViewById(R.id.cancel_button)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title.text = getString(R.string.description_ask_fingerprint)
        description.text = "Put your finger on the sensor"

        cancelButton.setOnClick { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        launch {
            FingerprintAuth().state.collect(FingerprintStateCollector(dialog = this@FingerprintDialog))
        }
    }
}
