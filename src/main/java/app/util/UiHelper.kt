/*
 * Shared helpers for views, colours, dates, strings, animation and notes. Date formatting walks
 * from toDatetime through toDate and toTime, with daysBetween choosing the relative wording. The
 * UiHelper object exposes several helpers as static methods for Java callers.
 */
package app.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.label.Note
import app.util4.setVisibility
import app.util3.DebouncedClickListener
import app.util4.getApplication
import com.alrevex.privatenote.backup.AutomaticBackupReceiver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.ServiceConfigurationError
import kotlin.math.hypot
import kotlin.math.max

/**
 * Counts decimal digits by comparing against powers of ten, for example 12345 > 9999 gives 5. Zero
 * and negative values fall through to 1, and values of 1000000000 or more give 10.
 */
internal fun digitCount(i: Int): Int {
    return if (i < 1000000000) {
        when {
            99999999 < i -> 9
            9999999 < i -> 8
            999999 < i -> 7
            99999 < i -> 6
            9999 < i -> 5
            999 < i -> 4
            99 < i -> 3
            9 < i -> 2
            else -> 1
        }
    } else {
        10
    }
}

fun <T> instantiateProvider(providerClass: Class<*>, serviceClass: Class<T>): T {
    try {
        // asSubclass throws if the class does not implement serviceClass. That error, a missing
        // no-argument constructor or a failing constructor is each wrapped as
        // ServiceConfigurationError.
        return providerClass.asSubclass(serviceClass).getConstructor().newInstance()
    } catch (e: Exception) {
        throw ServiceConfigurationError("Provider ${providerClass.name} could not be instantiated.", e)
    }
}

internal fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float =
    hypot(x2 - x1, y2 - y1)

/**
 * Never returns normally; the RuntimeException return type lets callers write throw propagate(e).
 * Unchecked throwables are rethrown as they are, and checked ones are wrapped.
 */
internal fun propagate(e: Throwable): RuntimeException {
    when (e) {
        is RuntimeException -> throw e
        is Error -> throw e
        else -> throw RuntimeException(e)
    }
}

/**
 * FLAG_CANCEL_CURRENT cancels any pending broadcast with request code 42 and this receiver before
 * a new one is created.
 */
internal fun createBackupPendingIntent(): PendingIntent = PendingIntent.getBroadcast(
    getApplication(),
    42,
    Intent(getApplication(), AutomaticBackupReceiver::class.java),
    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
)

/**
 * Not clamped: lerp(10, 20, 0.25) = 0.25*20 + 0.75*10 = 12.5, and amounts outside 0..1
 * extrapolate.
 */
fun lerp(start: Float, stop: Float, amount: Float): Float =
    amount * stop + (1f - amount) * start

internal fun Long.toDatetime(capitalized: Boolean): String =
    "${toDate(capitalized)}, ${toTime()}"

internal fun Long.toTime(): String =
    SimpleDateFormat("HH:mm", Locale.getDefault()).run { format(this@toTime) }

/**
 * daysBetween gives this date's day of year minus today's, so 0 is today, -1 yesterday and 1
 * tomorrow. Anything else, including the 365 returned for another year, gets the full date.
 */
internal fun Long.toDate(capitalized: Boolean): String = when (daysBetween(System.currentTimeMillis())) {
    0 -> if (capitalized) "Today" else "today"
    -1 -> if (capitalized) "Yesterday" else "yesterday"
    1 -> if (capitalized) "Tomorrow" else "tomorrow"
    else -> SimpleDateFormat("EEE d MMM yyyy", Locale.getDefault()).format(this)
}

internal fun Long.daysBetween(otherTimestamp: Long): Int {
    val calendar = Calendar.getInstance().apply { timeInMillis = this@daysBetween }
    val otherCalendar = Calendar.getInstance().apply { timeInMillis = otherTimestamp }
    // Years are not compared by distance, so 31 December against 1 January of the next year yields
    // 365, not -1.
    if (calendar[Calendar.YEAR] != otherCalendar[Calendar.YEAR]) {
        return 365
    }
    return calendar[Calendar.DAY_OF_YEAR] - otherCalendar[Calendar.DAY_OF_YEAR]
}

fun Note.toModel(): notes.Note =
    notes.Note(id, type, title, content, date, favorite, reminder, label)

fun View.setOnClick(l: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(l))
}

internal inline fun Int.darken(): Int {
    val hsv = FloatArray(3)
    Color.colorToHSV(this, hsv)
    // Halving the HSV value dims the colour but keeps hue and saturation, and HSVToColor returns
    // it fully opaque.
    hsv[2] *= 0.5f
    return Color.HSVToColor(hsv)
}

/**
 * Weighted luma below 160 of 255 counts as dark; pure red scores 0.299*255 ≈ 76, so it is dark.
 */
internal val Int.isDarkColorPrimitive: Boolean
    get() = (0.299 * Color.red(this)
            + 0.587 * Color.green(this)
            + 0.114 * Color.blue(this)
            < 160)

// Converts only the ASCII letters A-Z, leaving every other character unchanged
internal fun String.toLowerCase(): String {
    var index = 0
    val length = length
    // Scans for the first ASCII capital, and a string without one is returned as the same instance
    // with no allocation.
    while (index < length) {
        if (this[index] !in ('A'.code.toChar())..('Z'.code.toChar())) {
            index++
            continue
        }

        return buildString(length) {
            // The already checked prefix holds no capitals, so it is copied in one step.
            this.append(this@toLowerCase, 0, index)
            while (index < length) {
                val ch = this@toLowerCase[index]
                // XOR with 0x20 clears the case bit difference, turning 'A' (0x41) into 'a'
                // (0x61), and is applied only inside A-Z.
                this.append(
                    if (ch !in ('A'.code.toChar())..('Z'.code.toChar()))
                        ch
                    else
                        (ch.code xor 0x20).toChar()
                )
                index++
            }
        }
    }
    return this
}

// Adds an empty animator spanning the longest animation so the set lasts that long
internal inline fun AnimatorSet.playAllTogether(animators: MutableList<Animator>) {
    var endTime = 0L
    for (animator in animators) {
        val startDelay = animator.startDelay
        // The set must last until the latest end: a 100 ms delay with 200 ms duration and a 0 ms
        // delay with 250 ms give 300.
        endTime = max(endTime, startDelay + animator.duration)
    }

    // Inserting at index 0 changes the caller's list, and ofInt(0, 0) animates nothing but sets
    // the set's length.
    animators.add(0, ValueAnimator.ofInt(0, 0).apply { duration = endTime })
    playTogether(animators)
}

internal fun Any?.isEquals(b: Any?): Boolean {
    // Identity covers both values being null, and otherwise equals is called only on a non-null
    // receiver.
    return this === b || this != null && this == b
}

internal fun EditText.focusAndShowKeyboard() {
    // The keyboard is requested only when the view actually took focus.
    if (requestFocus()) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

/** The static forms that Java and Kotlin callers use. */
object UiHelper {
    @JvmStatic fun setOnClick(view: View, l: (View) -> Unit) = view.setOnClick(l)
    @JvmStatic fun focusAndShowKeyboard(editText: EditText) = editText.focusAndShowKeyboard()
    @JvmStatic fun formatDateTime(date: Long, capitalized: Boolean) = date.toDatetime(capitalized)
    @JvmStatic fun formatRelativeDay(date: Long, capitalized: Boolean) = date.toDate(capitalized)
    @JvmStatic fun formatTime(date: Long) = date.toTime()
    @JvmStatic fun setVisibility(view: View, visible: Boolean) = view.setVisibility(visible)
    @JvmStatic fun isDarkColor(color: Int) = color.isDarkColorPrimitive
    @JvmStatic fun toModel(note: Note) = note.toModel()
}
