/*
 * Checks which screen IntentRouter.parseIntent picks for an incoming intent, in the installed
 * state that pastFirstStart sets up; each test changes one stored value to reach another branch.
 * For the editor the result is an ArgumentNavigator whose NoteEditorArgs carry body, note id and
 * exit action.
 */
package notes

import android.content.Intent
import app.login.LogInScreen
import app.migration.MigrationScreen
import crypto.SensiblePreferenceManager
import testing.pastFirstStart
import navigation.ArgumentNavigator
import note.NoteEditorArgs
import note.NoteEditorScreen
import note.NoteListScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.LastMigrationPreference
import settings.LoggedInPreference

@RunWith(RobolectricTestRunner::class)
class IntentRouterTest {
    @Before
    fun setUp() {
        pastFirstStart()
    }

    /**
     * Fails with a cast error or an assertion unless the intent routes to the editor with an
     * argument.
     */
    private fun editorArgs(intent: Intent): NoteEditorArgs {
        val navigator = IntentRouter.parseIntent(intent) as ArgumentNavigator<*, *>
        assertTrue(navigator.target is NoteEditorScreen)
        return navigator.argument as NoteEditorArgs
    }

    @Test
    fun pendingMigrationComesBeforeTheLock() {
        // Both a pending migration and a stored key apply here, and migration wins.
        LastMigrationPreference.INSTANCE.value = 0
        SensiblePreferenceManager.putEncrypted("auth_key", "key")
        assertTrue(IntentRouter.parseIntent(Intent()).target is MigrationScreen)
    }

    @Test
    fun storedKeyOpensTheLogInScreen() {
        SensiblePreferenceManager.putEncrypted("auth_key", "key")
        assertTrue(IntentRouter.parseIntent(Intent()).target is LogInScreen)
    }

    @Test
    fun firstRunOpensOneNewNoteThenTheList() {
        LoggedInPreference.INSTANCE.value = false
        val args = editorArgs(Intent())
        assertEquals(2, args.exitAction)
        assertEquals(-1, args.noteId)
        // Parsing the same empty intent again gives the list, so the first parse changes the state
        // it reads.
        assertTrue(IntentRouter.parseIntent(Intent()).target is NoteListScreen)
    }

    @Test
    fun sharedTextOpensTheEditorWithIt() {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared")
        assertEquals("shared", editorArgs(intent).body)
        // Without EXTRA_TEXT the body is empty, not null.
        assertEquals("", editorArgs(Intent(Intent.ACTION_SEND).setType("text/plain")).body)
    }

    @Test
    fun notificationOpensItsNote() {
        assertEquals(7, editorArgs(Intent("action_notification").putExtra("action-note-id", 7)).noteId)
    }
}
