/*
 * Drives the backup pipeline end to end: tasks go through BackupController's queue, storage
 * backups land in a folder picked through FolderDocumentsProvider, and cloud backups go to a
 * DriveStandIn. The repositories then list what was written, so a restore can be run by id.
 * Suspending calls run on Dispatchers.IO while the test thread idles the main looper, because the
 * work posts back to it. Every wait is capped at 20 seconds by idleWhile.
 */
package backup

import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import androidx.preference.SwitchPreference
import app.login.LoginKey
import org.robolectric.shadows.ShadowToast
import settings.BackupSettingsScreen
import settings.ScheduleCloudBackupPreference
import testing.launch
import testing.screen
import testing.waitFor
import android.os.Looper
import app.backup.BackupState
import app.login.GoogleAuthManager
import app.util3.Success
import app.util4.app
import app.util4.getDefaultPreferences
import com.alrevex.privatenote.backup.AutomaticBackupReceiver
import com.alrevex.privatenote.backup.AutomaticBackupService
import documents.FolderDocumentsProvider
import drive.DriveStandIn
import keystore.AndroidKeyStoreStandIn
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import notes.Label
import notes.Note
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.ScheduleBackupPreference
import signin.SignInAnswer
import storage.AppServices
import theme2.FileAccess
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BackupJobsTest {
    @Before
    fun notes() {
        AndroidKeyStoreStandIn.install()
        AppServices.noteQueries.insertNote(Note(0, null, "Groceries", "milk", 1000L, true, "", 1))
        AppServices.labelQueries.insertLabel(Label(1, "Home", 7))
    }

    /**
     * Polls busy until it returns false or 20 seconds pass, idling the main looper every 10 ms. It
     * returns without failing on timeout, so callers assert the outcome afterwards.
     */
    private fun idleWhile(busy: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (busy() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun run(task: BackupTask) {
        BackupController.INSTANCE.enqueue(task)
        // Returns once the queue's running flag clears. The storage test relies on this to cover a
        // task queued just before this one as well.
        idleWhile { BackupController.taskQueue.running.get() }
    }

    /** Runs a suspending call off the main thread while the test idles the main looper. */
    private fun <T> await(block: suspend () -> T): T {
        // The block runs off the test thread, which must stay free to idle the main looper.
        // withTimeout cancels it after 20 seconds.
        val job = GlobalScope.async(Dispatchers.IO) { withTimeout(20_000) { block() } }
        idleWhile { !job.isCompleted }
        assertTrue("still running after 20 s", job.isCompleted)
        // The job has completed by now, so runBlocking hands back its result at once or rethrows
        // its failure.
        return runBlocking { job.await() }
    }

    /**
     * Feeds the provider's folder pick to FileAccess under request code 17, as a picker result
     * would arrive. Returns the backing directory so tests can inspect the files.
     */
    private fun pickFolder(): File {
        FolderDocumentsProvider.install()
        FileAccess.onActivityResult(app, 17, Activity.RESULT_OK, FolderDocumentsProvider.pickFolder())
        return FolderDocumentsProvider.folder(app)
    }

    @Test
    fun storageBackupIsEncryptedAndRestoresTheNotes() {
        val folder = pickFolder()
        run(BackupTask.StorageBackupTask(null))
        // The only backup file must not hold the note title in plain text.
        assertFalse(folder.listFiles()!!.single().readText().contains("Groceries"))

        // The note is deleted first, so the title can only come back from the backup.
        AppServices.noteQueries.deleteNotes(listOf(1))
        val repository = StorageBackupRepository()
        await { repository.refresh() }
        run(BackupTask.StorageRestoreTask((repository.backups.value as BackupState.Loaded).items.single().id))

        assertEquals(listOf("Groceries"), titles())
        // A restore leaves PN-revert.txt in the app's files directory.
        assertTrue(File(app.filesDir, "PN-revert.txt").exists())

        // a backup asked for while another runs is made after it
        BackupController.INSTANCE.enqueue(BackupTask.StorageBackupTask(null))
        run(BackupTask.StorageBackupTask(null))
        // Three files in total: the first backup, the queued one, and the one run here.
        assertEquals(3, folder.listFiles()!!.size)
    }

    @Test
    fun cloudBackupGoesToDriveAndRestoresTheNotes() {
        DriveStandIn().use { drive ->
            getDefaultPreferences().edit().putString("drive_root_url", drive.rootUrl()).commit()
            // Starts from a Success holding null, so the wait below passes only once sign-in sets
            // an account.
            GoogleAuthManager.mutableAuthState.value = Success(null)
            // The sign-in answer grants the drive.file scope under request code 101.
            GoogleAuthManager.INSTANCE.onActivityResult(101, SignInAnswer.signedIn(app, "https://www.googleapis.com/auth/drive.file"))
            await { GoogleAuthManager.authState.first { (it as? Success)?.value != null } }
            run(BackupTask.CloudBackupTask.INSTANCE)
            val uploaded = drive.files.values.single { it.name == "PN-backup.txt" }
            // The upload's single parent folder is named CloudBackupHelper.appName.
            assertEquals(CloudBackupHelper.appName, drive.files[uploaded.parents.single()]!!.name)

            val repository = CloudBackupRepository()
            await { repository.refresh() }
            val backup = (repository.backups.value as BackupState.Loaded).items.single()
            assertEquals(1, backup.data!!.nbNotes)
            // The listed size must equal the number of bytes actually uploaded.
            assertEquals(uploaded.content.size.toLong(), backup.data!!.size)
            // The cloud cache must hold exactly the one backup that the refresh listed.
            assertEquals(listOf(backup.id), await { cloudCacheGetCached() }.map { it.id })

            AppServices.noteQueries.deleteNotes(listOf(1))
            run(BackupTask.CloudRestoreTask(backup.id))
            assertEquals(listOf("Groceries"), titles())
        }
    }

    @Test
    fun automaticBackupRunsFiveMinutesLaterOnlyWhereItIsSwitchedOn() {
        val folder = pickFolder()
        ScheduleBackupPreference.INSTANCE.value = true
        BackupScheduler.scheduleBackup()

        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        // The alarm is set 300 s out; the range allows up to a second between scheduling and
        // reading the clock.
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() in 299_000L..300_000L)
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(AutomaticBackupReceiver::class.java.name, fired.component!!.className)
        // Delivers the alarm's saved intent by hand; the receiver must then start
        // AutomaticBackupService.
        AutomaticBackupReceiver().onReceive(app, fired)
        assertEquals(AutomaticBackupService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        val service = Robolectric.setupService(AutomaticBackupService::class.java)
        // Runs the job the service performs, off the main thread.
        await { PerformBackupJob(service).run() }
        assertEquals(1, folder.listFiles()!!.size)
        // The default of true means a missing key would fail these checks too, so both request
        // flags must be stored as false.
        assertFalse(getDefaultPreferences().getBoolean("storage_backup_request", true))
        assertFalse(getDefaultPreferences().getBoolean("cloud_backup_request", true))
    }

    @Test
    fun storageListingReadsHeadersAndKeepsUnreadableBackupsWithoutData() {
        val folder = pickFolder()
        // The first array element is the header that the listing reads; the second is the body.
        val header = """[{"version":"2.2.0","date":"d","date-in-millis":5,"nb-notes":2,"nb-labels":1},{"body":""}]"""
        File(folder, "PN-backup").writeText(header)
        // The name matches but the header lacks the date fields, so this backup is listed with
        // null data.
        File(folder, "PN-backup (1)").writeText("""[{"version":"2.2.0","nb-notes":2}]""")
        // The header is valid, but the name is not a backup name, so this file stays out of the
        // list.
        File(folder, "notes.txt").writeText(header)
        val repository = StorageBackupRepository()
        await { repository.refresh() }

        val items = (repository.backups.value as BackupState.Loaded).items.sortedBy { it.id }
        // Ids are encoded document URIs; decoding them and keeping the last segment yields the
        // file name.
        assertEquals(listOf("PN-backup", "PN-backup (1)"), items.map { Uri.decode(it.id).substringAfterLast("/") })
        assertEquals(2, items[0].data!!.nbNotes)
        assertNull(items[1].data)
    }

    @Test
    fun cloudSwitchKeepsAFailedSignInOutSignsInAndItsAutomaticRunUploads() {
        DriveStandIn().use { drive ->
            getDefaultPreferences().edit().putString("drive_root_url", drive.rootUrl()).commit()
            GoogleAuthManager.mutableAuthState.value = Success(null)
            val activity = launch()
            // The key LoginKey(4) opens the screen that is cast below to BackupSettingsScreen.
            activity.showFragment(LoginKey(4))
            shadowOf(Looper.getMainLooper()).idle()
            val settings = activity.screen() as BackupSettingsScreen
            val cloud = settings.findPreference<SwitchPreference>("cloud_custom")!!
            val automatic = settings.findPreference<SwitchPreference>(ScheduleCloudBackupPreference.INSTANCE.key)!!
            // Tapping the cloud switch starts sign-in, which is answered under request code 101.
            fun signIn(answer: Intent) {
                cloud.performClick()
                activity.answer(101, answer)
            }

            signIn(SignInAnswer.failed())
            // A failed sign-in shows a toast; the switch then stays off and the automatic switch
            // stays disabled.
            waitFor { ShadowToast.getTextOfLatestToast() != null }
            assertFalse(cloud.isChecked || automatic.isEnabled)
            signIn(SignInAnswer.signedIn(app, "https://www.googleapis.com/auth/drive.file"))
            waitFor { cloud.isChecked && automatic.isEnabled }

            // Turning automatic cloud backup on sets the alarm. Firing it and running the job must
            // upload exactly one backup.
            automatic.performClick()
            val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
            AutomaticBackupReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
            val service = Robolectric.setupService(AutomaticBackupService::class.java)
            await { PerformBackupJob(service).run() }
            assertEquals(1, drive.files.values.count { it.name == "PN-backup.txt" })

            // Turning the cloud switch off again disables the automatic switch and clears its
            // preference.
            cloud.performClick()
            waitFor { !cloud.isChecked && !automatic.isEnabled }
            assertFalse(ScheduleCloudBackupPreference.INSTANCE.value)
        }
    }
}
