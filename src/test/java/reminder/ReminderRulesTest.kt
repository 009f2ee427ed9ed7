/*
 * Checks the text form of Reminder and the wording of its schedule.
 */
package reminder

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import time.formatTime

@RunWith(RobolectricTestRunner::class)
class ReminderRulesTest {
    @Test
    fun theStoredFormReadsBack() {
        // Fields are split on |. A leading 2 reads as rung and 0 as not rung, a missing repetition
        // reads as 0, and the text false, stored for a note without a reminder, gives null.
        assertEquals(Reminder(true, 1000, 600), Reminder.parse("2|1000|600"))
        assertEquals(Reminder(false, 1000, 0), Reminder.parse("0|1000"))
        assertNull(Reminder.parse("false"))
        assertEquals("0|5|0", Reminder(false, 5, 0).serialize())
    }

    @Test
    fun aPendingRepetitionIsShownAfterTheTime() {
        val now = System.currentTimeMillis()
        assertEquals(formatTime(now), Reminder(false, now, 0).formatSchedule(true))
        // 5,400,000 ms is 90 minutes, shown as 1h30. A rung reminder shows its time alone.
        assertEquals("${formatTime(now)} repeated every 1h30", Reminder(false, now, 5_400_000).formatSchedule(true))
        assertEquals(formatTime(now), Reminder(true, now, 5_400_000).formatSchedule(true))
    }
}
