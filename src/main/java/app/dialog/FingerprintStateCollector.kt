/*
 * Turns each Message from the fingerprint state flow into UI on its FingerprintDialog. It tints
 * the icon and error text with the message colour and shows the error line only when its text is
 * non-empty. On success it stores the biometric preference and dismisses.
 */
package app.dialog

import androidx.appcompat.content.res.AppCompatResources
import settings.BiometricPreference.INSTANCE as BiometricPreference
import app.util3.Message
import app.util4.setVisibility
import com.alrevex.privatenote.R
import kotlinx.coroutines.flow.FlowCollector

class FingerprintStateCollector(
    private val dialog: FingerprintDialog
) : FlowCollector<Message> {

    override suspend fun emit(value: Message) {
        val img =
            AppCompatResources.getDrawable(dialog.requireContext(), R.drawable.ic_fingerprint_accent)
        // If getDrawable returns null, the tint is skipped and the image is cleared.
        img?.setTint(value.color)
        dialog.fingerprintImg.setImageDrawable(img)

        with(dialog.error) {
            text = value.text
            setTextColor(value.color)
            setVisibility(value.text.isNotEmpty())
        }

        // A successful scan enables biometric unlock and closes the dialog
        if (value is Message.SuccessMessage) {
            BiometricPreference.value = true
            dialog.dismiss()
        }
    }
}
