/*
 * Drives BackupScreen and note saving through the UI. Tests tap views, answer the activities those
 * taps start for a result with MainActivity.answer, and confirm warning dialogs. waitFor covers
 * the background work that BackupController runs. Cloud tests point the drive_root_url preference
 * at a DriveStandIn and count its files; storage tests use FolderDocumentsProvider's folder.
 * titles is shared with BackupJobsTest to check what a restore brought back.
 */
package backup

import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.label.NoteFactory
import app.login.LoginKey
import app.util.UiHelper
import app.util4.getDefaultPreferences
import com.alrevex.privatenote.R
import com.alrevex.privatenote.backup.AutomaticBackupReceiver
import com.alrevex.privatenote.core.MainActivity
import documents.FolderDocumentsProvider
import drive.DriveStandIn
import java.io.File
import notes.Note
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.NoteFilePreference
import settings.ScheduleBackupPreference
import signin.SignInAnswer
import storage.AppServices
import testing.launch
import testing.screen
import testing.waitFor

/**
 * Titles of the notes that findNotes returns for NoteFactory.INSTANCE, in query order.
 */
internal fun titles() = AppServices.noteQueries.findNotes(NoteFactory.INSTANCE).executeAsList().map { it.title }

/** Answers what the last tap started for a result, after checking its request code, as that screen would. */
internal fun MainActivity.answer(requestCode: Int, result: Intent) {
    // Takes the next activity started for a result and fails if its request code differs. Then it
    // returns RESULT_OK with the given intent.
    val asked = shadowOf(this).nextStartedActivityForResult
    assertEquals(requestCode, asked.requestCode)
    shadowOf(this).receiveResult(asked.intent, Activity.RESULT_OK, result)
}

@RunWith(RobolectricTestRunner::class)
class BackupScreenTest {
    private fun View.text(id: Int) = findViewById<TextView>(id)

    /** Taps Yes on the warning dialog that the screen shows. */
    private fun BackupScreen.confirm() {
        // Waits until the newest child fragment, the dialog, has a view, then clicks its positive
        // button.
        waitFor { childFragmentManager.fragments.lastOrNull()?.view != null }
        childFragmentManager.fragments.last().requireView().findViewById<View>(R.id.positive_button).performClick()
    }

    private fun RecyclerView.row(position: Int): View {
        // Rows are bound only after layout, so this waits for the holder. It returns the row's
        // R.id.main view, which the tests click.
        waitFor { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.main)
    }

    @Test
    fun cloudBackupsFromSignInToRestoreAndDelete() {
        DriveStandIn().use { drive ->
            getDefaultPreferences().edit().putString("drive_root_url", drive.rootUrl()).commit()
            val activity = launch()
            AppServices.noteQueries.insertNote(Note(0, null, "Groceries", "milk", 1000L, true, "", 1))
            activity.showFragment(LoginKey(1))
            shadowOf(Looper.getMainLooper()).idle()
            val screen = activity.screen() as BackupScreen
            val view = screen.requireView()
            val status = view.text(R.id.restore_cloud_status)
            // Before sign-in, the cloud status reads the no-service text.
            waitFor { status.text.toString() == activity.getString(R.string.backup_status_no_service) }

            // Tapping the status starts sign-in, answered here with the drive.file scope.
            status.performClick()
            activity.answer(101, SignInAnswer.signedIn(activity, "https://www.googleapis.com/auth/drive.file"))
            val backup = view.text(R.id.backup_cloud_txt)
            waitFor { backup.isEnabled && status.text.toString() == activity.getString(R.string.backup_status_empty) }
            fun backups() = drive.files.values.filter { it.name == "PN-backup.txt" }
            backup.performClick()
            // Waits for the queue to go idle as well, so the second backup is not still running
            // when it is counted.
            waitFor { backups().size == 1 && !BackupController.taskQueue.running.get() }
            Thread.sleep(650) // the click debounce reads the wall clock
            backup.performClick()
            waitFor { backups().size == 2 && !BackupController.taskQueue.running.get() }

            val list = view.findViewById<RecyclerView>(R.id.restore_cloud_recycler_view)
            val header = view.text(R.id.restore_cloud_txt)
            // Only one row shows until the header is tapped; after the tap, both backups are
            // listed.
            waitFor { header.isEnabled && list.adapter!!.itemCount == 1 }
            header.performClick()
            waitFor { list.adapter!!.itemCount == 2 }
            AppServices.noteQueries.deleteNotes(listOf(1))
            // Tapping the first row asks to restore; confirming brings the deleted note back and
            // leaves PN-revert.txt.
            list.row(0).performClick()
            screen.confirm()
            waitFor { titles() == listOf("Groceries") && !BackupController.taskQueue.running.get() }
            assertTrue(File(activity.filesDir, "PN-revert.txt").exists())

            // A long press opens a popup menu; its item at position 1 deletes that backup from
            // Drive and from the list.
            list.row(1).performLongClick()
            val menu = shadowOf(activity.application).latestPopupWindow.contentView as ListView
            menu.performItemClick(menu, 1, 1)
            waitFor { backups().size == 1 && list.adapter!!.itemCount == 1 }
        }
    }

    @Test
    fun aStorageBackupRowShowsItsDateAndTheNewestStaysAfterPruning() {
        NoteFilePreference.INSTANCE.setValue("1")
        val activity = launch()
        activity.showFragment(LoginKey(1))
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.screen() as BackupScreen
        val view = screen.requireView()
        val status = view.text(R.id.restore_storage_status)
        // Waits until the storage status is shown and has a click listener.
        waitFor { status.isShown && status.hasOnClickListeners() }
        // Tapping the status shows a warning. After Yes, the folder picker it starts is answered
        // under request code 17.
        status.performClick()
        screen.confirm()
        FolderDocumentsProvider.install()
        activity.answer(17, FolderDocumentsProvider.pickFolder())

        val backup = view.text(R.id.backup_storage_txt)
        val folder = FolderDocumentsProvider.folder(activity)
        waitFor { backup.isEnabled }
        backup.performClick()
        val list = view.findViewById<RecyclerView>(R.id.restore_storage_recycler_view)
        // Keeps today's formatted date up to the first comma; the row's date must start with it.
        val today = UiHelper.formatDateTime(System.currentTimeMillis(), true).substringBefore(",")
        waitFor { list.adapter!!.itemCount == 1 && list.row(0).text(R.id.backup_date).text.startsWith(today) }
        Thread.sleep(650) // the click debounce reads the wall clock
        backup.performClick()
        // After the second backup, only "PN-backup (1)" remains in the folder and the list still
        // shows one row, so pruning kept the newer file.
        waitFor { folder.list()!!.toList() == listOf("PN-backup (1)") && list.adapter!!.itemCount == 1 }
    }

    @Test
    fun aNoteSavedWithAutomaticBackupOnSetsTheBackupAlarm() {
        // A shared text opens the editor, whose title field and save action are used below.
        val activity = launch(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "milk"))
        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java))
        ScheduleBackupPreference.INSTANCE.setValue(true)
        // Switching automatic backup on does not set an alarm by itself.
        assertNull(alarms.peekNextScheduledAlarm())

        val editor = activity.screen().requireView()
        editor.findViewById<EditText>(R.id.title_txt).setText("Shopping")
        editor.findViewById<View>(R.id.action_save).performClick()
        // Saving the note sets the alarm, and its intent targets AutomaticBackupReceiver.
        waitFor { alarms.peekNextScheduledAlarm() != null }
        assertEquals(AutomaticBackupReceiver::class.java.name,
                shadowOf(alarms.peekNextScheduledAlarm()!!.operation).savedIntent.component!!.className)
    }
}
