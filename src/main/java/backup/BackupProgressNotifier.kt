/*
 * Turns progress callbacks into one ongoing notification. The builder is set up once in init. Each
 * override stores its value and calls updateNotification, which reapplies title, text and progress
 * and reposts the notification under id 24. Callers may also set title or progress directly, but
 * those only show after the next updateNotification call.
 */
package backup

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import app.progress.ProgressListener
import com.alrevex.privatenote.R

class BackupProgressNotifier(context: Context) : ProgressListener {
    var progress = 0
    var builder = NotificationCompat.Builder(context, "Backup")
    private val notificationManager: NotificationManager
    var title = "Starting automatic backup service"
    private var text = ""
    private var max = 100
    private var indeterminate = false

    init {
        builder.apply {
            setSmallIcon(R.drawable.ic_done)
            setColor(context.getColor(R.color.colorDirtBright))
            setOngoing(true)
        }
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    fun updateNotification() {
        builder.apply {
            setContentTitle(title)
            setContentText(text)
            // progress bar: maximum, current value, indeterminate
            setProgress(max, progress, indeterminate)
            // Reposting under the same id replaces the earlier notification, so the bar updates in
            // place.
            notificationManager.notify(24, builder.build())
        }
    }

    override fun setIndeterminate(b: Boolean) {
        indeterminate = b
        updateNotification()
    }

    override fun setMessage(text: String) {
        this.text = text
        updateNotification()
    }

    override fun setMax(max: Int) {
        this.max = max
        updateNotification()
    }

    override fun close() {
    }

    override fun increment(step: Int) {
        // Steps add to the current value; for example, three increments of 10 from 0 give 30 out
        // of max.
        progress += step
        updateNotification()
    }
}
