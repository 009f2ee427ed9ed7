/*
 * Runs a suspending block in the given context and wraps its value, or any Exception it throws, in
 * Success or Failure. Two extensions unwrap that result by rethrowing or by returning null.
 */
package app.util3

import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

suspend fun <T> unsafe(
    context: CoroutineContext,
    block: suspend () -> T,
): Result<T> {
    return withContext(context) {
        try {
            Success(block())
        } catch (e: Exception) {
            Failure(e)
        }
    }
}

fun <T> Result<T>.getOrThrow(): T {
    return when (this) {
        is Success -> value
        is Failure -> throw exception
    }
}

fun <T> Result<T>.getOrNull(): T? {
    return when (this) {
        is Success -> value
        is Failure -> null
    }
}
