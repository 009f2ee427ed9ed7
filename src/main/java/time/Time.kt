/*
 * Top-level wrappers over the app's date helpers.
 */
package time

import app.util.toDate
import app.util.toTime
import app.util.daysBetween as daysFrom

/**
 * Delegates to the aliased extension, with the first timestamp as its receiver.
 */
fun daysBetween(timestamp: Long, otherTimestamp: Long) = timestamp.daysFrom(otherTimestamp)

fun formatTime(timestamp: Long) = timestamp.toTime()

fun formatRelativeDay(timestamp: Long, capitalize: Boolean) = timestamp.toDate(capitalize)
