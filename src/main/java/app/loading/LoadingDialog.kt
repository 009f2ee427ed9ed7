/*
 * Inflates dialog_loading once and wraps it in an AlertDialog, exposing the title, message and
 * progress views so a caller can copy a LoadingState into them.
 */
package app.loading

import android.app.Activity
import android.app.AlertDialog
import android.widget.ProgressBar
import android.widget.TextView
import com.alrevex.privatenote.R

/** The dialog that shows a backup task's LoadingState: title, message and progress. */
class LoadingDialog(activity: Activity) {
    private val view = activity.layoutInflater.inflate(R.layout.dialog_loading, null)
    val titleView: TextView = view.findViewById(R.id.loading_title)
    val messageView: TextView = view.findViewById(R.id.loading_message)
    val progressBar: ProgressBar = view.findViewById(R.id.loading_progress)
    /**
     * Back presses and outside taps can't dismiss it; the caller must.
     */
    val dialog: AlertDialog = AlertDialog.Builder(activity).setView(view).setCancelable(false).create()
}
