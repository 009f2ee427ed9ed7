package app.dialog

import java.io.Serializable

private typealias Request = DialogRequest

/** The Kotlin form of DialogRequest's confirm constructor, with its defaults and parameter names. */
fun DialogRequest(
    dialogRequestCode: Any? = null,
    dialogPositive: Any? = null,
    dialogTitle: String? = null,
    dialogMsg: String? = null,
    dialogYes: String = "ok",
    dialogNo: String = "cancel",
    compatType: Boolean = false,
) = Request(dialogRequestCode as Serializable?, dialogPositive, dialogTitle, dialogMsg, dialogYes, dialogNo, compatType)

/** The same confirm dialog under the parameter names the backup screen uses. */
fun DialogRequest(
    requestCode: Int? = null,
    result: Any? = null,
    title: String? = null,
    message: String? = null,
    positiveButton: String = "ok",
    negativeButton: String = "cancel",
    cancelable: Boolean = false,
) = Request(requestCode, result, title, message, positiveButton, negativeButton, cancelable)

/** The key dialog in create mode: a password unless isPin. */
fun DialogRequest(
    dialogRequestCode: String,
    dialogTitle: String,
    dialogMsg: String,
    dialogMsg2: String,
    isPin: Boolean? = false,
) = Request(dialogRequestCode, dialogTitle, dialogMsg, dialogMsg2, isPin == true)
