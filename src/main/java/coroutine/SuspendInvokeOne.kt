/*
 * Calls a suspending receiver lambda on the given value and returns its result.
 */
package coroutine

suspend fun <R, T> invokeSuspendOne(
    receiver: R,
    block: suspend R.() -> T,
): T {
    return block(receiver)
}
