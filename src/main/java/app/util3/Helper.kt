/*
 * Kotlin wrappers over HelperKt: each forwards its call, filling the defaults a caller may omit (a
 * short toast, a fresh TypedValue, resolved references, a null message). JVM callers see these
 * functions as class Helper.
 */
@file:JvmName("Helper")

package app.util3

import android.app.NotificationManager
import android.content.Context
import android.util.TypedValue
import android.widget.Toast

// The Kotlin forms of HelperKt's functions, with the defaults its bridges encode.

fun toast(text: String, duration: Int = Toast.LENGTH_SHORT) = HelperKt.toast(text, duration)

fun showAndHandleException(e: Exception, message: String? = null) = HelperKt.showAndHandleException(e, message, 0)

fun resolveThemeAttribute(context: Context, attr: Int, typedValue: TypedValue = TypedValue(), resolveRefs: Boolean = true): Int =
    HelperKt.resolveThemeAttribute(context, attr, typedValue, resolveRefs, 0)

fun String.truncate(): String = HelperKt.truncate(this)

fun NotificationManager.ensureNotificationChannel(id: String) = HelperKt.ensureNotificationChannel(this, id)
