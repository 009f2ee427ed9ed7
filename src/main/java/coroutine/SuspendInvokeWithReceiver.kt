/*
 * Invokes a suspending lambda with the given receiver and returns its result.
 */
package coroutine

suspend fun <R, T> invokeSuspendWithReceiver(
    receiver: R,
    block: suspend R.() -> T,
): T {
    return block(receiver)
}
