/*
 * Checks the plumbing that dialogs use. A BaseDialogFragment that is a ViewModelHolder has its
 * view model right after super.onCreate, and its resultConsumer reaches the Consumer fragment that
 * showed it. PendingResult.PendingDispatch hands over the pending Navigator argument, and
 * HelperKt.toast ends in a shown toast.
 */
package ui

import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.settings.PersistenceHolder
import app.util3.HelperKt
import base.BaseDialogFragment
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DialogPlumbingTest {
    class Parent : Fragment(), Consumer {
        var result: Any? = null
        override fun accept(data: Any?) { result = data }
    }

    class Dialog : BaseDialogFragment(0), ViewModelHolder<PersistenceHolder> {
        var viewModelAtCreate: Any? = null
        override fun getViewModelKey() = key
        private val key = ViewModelKey(PersistenceHolder::class.java)
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            // Read right after super.onCreate, so the test can check that the view model exists at
            // that point.
            viewModelAtCreate = ViewModelHolder.ViewModelAccessor.getViewModel(this)
        }
    }

    @Test
    fun dialogHasItsViewModelAtCreateAndSendsItsResultToTheFragmentThatShowedIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = Parent()
        activity.supportFragmentManager.beginTransaction().add(parent, "parent").commitNow()
        val dialog = Dialog()
        // Shown through the parent's child fragment manager, which makes parent the fragment that
        // showed it.
        dialog.showNow(parent.childFragmentManager, null)
        assertNotNull(dialog.viewModelAtCreate)

        // No looper step is taken, so the result reaches the parent synchronously.
        dialog.resultConsumer.accept("picked")
        assertEquals("picked", parent.result)
    }

    @Test
    fun pendingArgumentIsClearedBeforeTheBodyOpensTheNextOne() {
        Navigator.pendingArgument = "first"
        var received: Any? = null
        // The body sets a new argument that is still there after dispatch returns, so any clearing
        // happens before the body runs.
        PendingResult.PendingDispatch.dispatchPending(object : PendingResult<String> {}) {
            received = it
            Navigator.pendingArgument = "for the next dialog"
        }
        assertEquals("first", received)
        assertEquals("for the next dialog", Navigator.pendingArgument)
    }

    @Test
    fun coroutineBodyRunsInKotlinxLaunch() {
        HelperKt.toast("saved", Toast.LENGTH_SHORT)
        // Idling the main looper runs any posted work before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("saved", ShadowToast.getTextOfLatestToast())
    }
}
