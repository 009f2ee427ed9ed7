/*
 * Robolectric tests that show each dialog under a Consumer parent fragment, drive the dialog's
 * views and check what reaches that parent. The show helper sets Navigator.pendingArgument before
 * calling showNow, because a dialog reads its argument once it is shown. The click helper idles
 * the main looper so that work posted by the click finishes before the test asserts.
 */
package app.dialog

import android.os.Looper
import android.widget.DatePicker
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.label.Label
import app.label.LabelSaveTransaction
import com.alrevex.privatenote.R
import navigation.Navigator
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.AppServices
import ui.Consumer
import reminder.Repetition
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DialogJobsTest {
    /**
     * Records every result in order, so tests can assert that exactly one result arrived, or none.
     */
    class Parent : Fragment(), Consumer {
        val results = mutableListOf<Any?>()
        override fun accept(data: Any?) { results.add(data) }
    }

    /** Shows the dialog as MainActivity.showDialogFragment does: its argument pending, then show. */
    private fun show(dialog: DialogFragment, argument: Any): Parent {
        // Each call builds a fresh activity, so dialogs from earlier steps in a test never share a
        // parent.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = Parent()
        activity.supportFragmentManager.beginTransaction().add(parent, "parent").commitNow()
        // This must be set before showNow, since the dialog takes its argument as it is shown.
        Navigator.pendingArgument = argument
        // showNow commits at once, so requireView works as soon as it returns.
        dialog.showNow(parent.childFragmentManager, null)
        return parent
    }

    private fun DialogFragment.click(id: Int) {
        requireView().findViewById<TextView>(id).performClick()
        // Runs whatever the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun confirmDialogSendsItsTokenOnYesAndNothingOnNo() {
        val yes = ConfirmDialog()
        // The first DialogArgs value is what the positive button sends back, as the assertion
        // below checks with 34.
        val parent = show(yes, DialogArgs(34, null, "Encrypt", "Encrypt the backups?", "ok", "cancel", true))
        assertEquals("Encrypt the backups?", yes.requireView().findViewById<TextView>(R.id.description).text)
        yes.click(R.id.positive_button)
        assertEquals(listOf<Any?>(34), parent.results)

        val no = ConfirmDialog()
        val parent2 = show(no, DialogArgs(17, null, null, "Allow storage access?", "ok", "cancel", false))
        // The negative button sends nothing, so the parent's list stays empty.
        no.click(R.id.negative_button)
        assertTrue(parent2.results.isEmpty())
    }

    @Test
    fun pickedDateAndTimeReachTheDialogThatAskedForThem() {
        // Starts a year ahead on day 1; the same calendar is the argument to both pickers.
        val start = Calendar.getInstance().apply { add(Calendar.YEAR, 1); set(Calendar.DAY_OF_MONTH, 1) }
        val date = DatePickerDialog()
        val parent = show(date, start)
        // Month 4 is zero-based as in Calendar, so this picks 20 May, and the result is expected
        // to carry that same zero-based 4.
        date.requireView().findViewById<DatePicker>(R.id.date_picker).updateDate(start[Calendar.YEAR], 4, 20)
        date.click(R.id.positive_button)
        val picked = parent.results.single() as DateResult
        assertEquals(listOf(start[Calendar.YEAR], 4, 20), listOf(picked.year, picked.month, picked.day))

        val time = TimePickerDialog()
        val parent2 = show(time, start)
        // Sets the picker directly; the positive button should then report 7 and 45.
        time.requireView().findViewById<TimePicker>(R.id.time_picker).apply { hour = 7; minute = 45 }
        time.click(R.id.positive_button)
        val pickedTime = parent2.results.single() as TimeResult
        assertEquals(listOf(7, 45), listOf(pickedTime.hour, pickedTime.minute))
    }

    @Test
    fun deleteDialogNamesTheLabelAndSendsItsIdOnDelete() {
        // Stores a real label so the dialog can show its name; the transaction's result is the new
        // id.
        val id = AppServices.labelQueries.transactionWithResult<Any?> { LabelSaveTransaction(Label(0, "Work", 5)).invoke(this) } as Int
        val request = DeleteDialogFactory(2, intArrayOf(id))
        val dialog = request.target as DialogFragment
        // The factory's target and argument are shown the way the host would show them.
        val parent = show(dialog, request.argument)
        assertTrue(dialog.requireView().findViewById<TextView>(R.id.title).text.contains("Work"))
        dialog.click(R.id.positive_button)
        assertEquals(listOf(id), (parent.results.single() as DeleteEvent).idList.toList())
        // Showing the dialog must consume the pending argument and leave the static field null.
        assertNull(Navigator.pendingArgument)
    }

    /** DebouncedClickListener drops a click within 600 ms (wall clock) of the last one. */
    private fun DialogFragment.clickAgain(id: Int) {
        // 650 ms is just past the 600 ms window, so the repeated click is not dropped.
        Thread.sleep(650)
        click(id)
    }

    /**
     * Only fills the field; the check runs when the test clicks the positive button.
     */
    private fun DialogFragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)

    @Test
    fun newKeyIsSentOnlyWhenItsConfirmationMatches() {
        val dialog = KeyDialogFragment()
        val parent = show(dialog, KeyDialogArgs("SetAuth", false, "Add a PIN", "PIN", "PIN again", true, null))
        dialog.type(R.id.edit_0, "1234")
        // 1243 does not match 1234, so the second field must show an error and nothing is sent.
        dialog.type(R.id.edit_1, "1243")
        dialog.click(R.id.positive_button)
        assertNotNull(dialog.requireView().findViewById<TextInputLayout>(R.id.layout_1).error)
        assertTrue(parent.results.isEmpty())

        dialog.type(R.id.edit_1, "1234")
        // A second positive click on the same dialog, so it waits out the debounce first.
        dialog.clickAgain(R.id.positive_button)
        val info = parent.results.single() as TokenInfo
        // The result echoes the token from the arguments, the typed key and the PIN flag.
        assertEquals(listOf<Any>("SetAuth", "1234", true), listOf(info.token, info.key, info.isPin))
    }

    @Test
    fun existingKeyIsSentOnlyWhenTheValidatorAcceptsIt() {
        val dialog = KeyDialogFragment()
        // The last argument validates the entered key; here only one exact string passes.
        val parent = show(dialog, KeyDialogArgs("RemoveAuth", true, "Remove", "Password", "", false, { key: String -> key == "secret" }))
        dialog.type(R.id.edit_0, "guess")
        dialog.click(R.id.positive_button)
        assertTrue(parent.results.isEmpty())

        dialog.type(R.id.edit_0, "secret")
        dialog.clickAgain(R.id.positive_button)
        assertEquals("secret", (parent.results.single() as TokenInfo).key)
    }

    @Test
    fun chosenRepetitionIsSentToTheReminder() {
        val dialog = RepetitionDialog()
        val parent = show(dialog, Repetition(1, 0, 0))
        val hours = dialog.requireView().findViewById<NumberPicker>(R.id.hour_picker)
        // Fires the listener as a user scroll would; setting the value alone does not notify
        // onValueChange listeners.
        shadowOf(hours).onValueChangeListener.onValueChange(hours, 0, 6)
        dialog.click(R.id.positive_button)
        val repetition = (parent.results.single() as RepetitionEvent).repetition
        // Days stay 1 from the argument, hours become 6 from the picker, and minutes stay 0.
        assertEquals(listOf(1, 6, 0), listOf(repetition.days, repetition.hours, repetition.minutes))
    }
}
