package thread.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

/**
 * The result of `countAll` is
 * - `0` -- there are no thread context elements at all.
 * - the element itself -- there is only a single thread context element.
 * - any integer greater than one -- the number of thread context elements, thread state should be saved.
 */
internal fun CoroutineContext.threadContextElements(): Any = fold(0, countAll)

/**
 * Updates state of the thread in the given [context] to the values specified by the [oldState].
 */
internal fun updateThreadContext(context: CoroutineContext, oldState: Any?) {
    when {
        // No element was updated, so nothing needs restoring.
        oldState === NO_THREAD_ELEMENTS -> return
        oldState is ThreadState -> {
            // Restore in reverse of the order updateState applied them, so the element updated
            // last is restored first.
            for (i in oldState.elements.indices.reversed()) {
                oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
            }
        }

        else -> {
            (context.fold(null, findOne) as ThreadContextElement<Any?>)
                .restoreThreadContext(context, oldState)
        }
    }
}

/**
 * A non-null oldState is a count already computed by threadContextElements, reused to skip a
 * second fold.
 */
internal fun prepareThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // Save a count to avoid allocating list or other heavyweight data structure
    val count = oldState ?: context.threadContextElements()
    @Suppress("IMPLICIT_BOXING_IN_IDENTITY_EQUALS")
    return when {
        // Identity works here because the JVM caches small boxed integers such as 0.
        count === 0 -> NO_THREAD_ELEMENTS
        // One ThreadState sized to the count holds every element and its previous value.
        count is Int -> context.fold(ThreadState(context, count), updateState)
        else -> (count as ThreadContextElement<*>).updateThreadContext(context)
    }
}

/**
 * Saves the state of thread. Created only once when the number of [ThreadContextElement]s is >= 2.
 */
private class ThreadState(
    @JvmField val context: CoroutineContext,
    size: Int
) {
    @JvmField
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(size)
    @JvmField
    val values = Array<Any?>(size) { null }
    @JvmField
    var index = 0
}

private val countAll = { count: Any, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        // Example with three elements: 0 becomes the first element, then the cast fails so 1 + 1
        // gives 2, then 3.
        val ca = count as? Int ?: 1
        if (ca == 0) element else ca + 1
    } else {
        count
    }
}

private val findOne = { found: ThreadContextElement<*>?, element: CoroutineContext.Element ->
    found ?: (element as? ThreadContextElement<*>)
}


private val updateState = { state: ThreadState, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        val oldValue = element.updateThreadContext(state.context)
        // The index follows fold order, the same order the reversed restore loop walks back.
        val i = state.index++
        state.elements[i] = element as ThreadContextElement<Any?>
        state.values[i] = oldValue
    }
    state
}
