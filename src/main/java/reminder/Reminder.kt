/*
 * Holds a reminder's rang flag, schedule and repeat interval in milliseconds, and converts it to
 * and from a pipe-separated string. formatSchedule uses the time helpers to print only the time
 * when daysBetween reports zero days from now, and otherwise a relative day plus the time. It
 * appends the interval only while the reminder has not rung and the interval is non-zero.
 */
package reminder;

import java.util.concurrent.TimeUnit;
import time.daysBetween;
import time.formatRelativeDay;
import time.formatTime;

data class Reminder(@JvmField val hasRang: Boolean, @JvmField val schedule: Long, @JvmField val repetition: Long) {

    companion object {

        // Reads the "<2 if rang, else 0>|<schedule>|<repetition>" form written by serialize()
        @JvmStatic fun parse(source: String) =
            source.contains('|').takeIf { it }?.let {
                val parts = source.split("|")
                // The '|' check ensures at least two parts, so destructuring cannot fail. Any flag
                // but "2" reads as not rung, a non-numeric schedule throws from toLong, and a
                // missing or bad third part gives 0.
                val (hasRang, schedule) = parts
                Reminder(
                    hasRang = hasRang == "2",
                    schedule = schedule.toLong(),
                    repetition = parts.getOrNull(2)?.toLongOrNull() ?: 0
                )
            }
    }

    /**
     * For example, a rung reminder with schedule 1000 and repetition 0 gives "2|1000|0".
     */
    fun serialize() = (if (hasRang) "2|" else "0|") + "$schedule|$repetition"

    fun formatSchedule(capitalizeDay: Boolean): String {

        val formattedSchedule = if (daysBetween(schedule, System.currentTimeMillis()) == 0)
            "${formatTime(schedule)}"
        else "${formatRelativeDay(schedule, capitalizeDay)} at ${formatTime(schedule)}"

        val formattedRepetition = if (hasRang.not() && repetition != 0L) {
            // Seconds are dropped. 90000000 ms gives days 1, hours 1 and minutes 0, so the text is
            // "day and 1h00"; 90 minutes gives "1h30", and exactly 2 hours gives "2 hours".
            val days = TimeUnit.MILLISECONDS.toDays(repetition)
            val hours = TimeUnit.MILLISECONDS.toHours(repetition) - (days * 24)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(repetition) - (hours * 60) - (days * 24 * 60)
            val daysUnit = if (days == 1L) "day" else "$days days"
            val hoursUnit = if (hours == 1L) "hour" else "$hours hours"
            val minutesUnit = if (minutes == 1L) "minute" else "$minutes minutes"
            val joinedUnit = when {
                days != 0L || hours != 0L -> when {
                    days == 0L && minutes == 0L -> hoursUnit
                    hours != 0L || minutes != 0L -> when {
                        days != 0L -> "$daysUnit and " + if (minutes >= 10) "${hours}h$minutes" else "${hours}h0$minutes"
                        minutes >= 10 -> "${hours}h$minutes"
                        else -> "${hours}h0$minutes"
                    }
                    else -> daysUnit
                }
                else -> minutesUnit
            }
            " repeated every $joinedUnit"
        } else ""

        return "$formattedSchedule$formattedRepetition"
    }
}
