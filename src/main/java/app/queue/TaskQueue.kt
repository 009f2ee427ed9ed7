package app.queue

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

class TaskQueue<T>(@JvmField val scope: CoroutineScope, private val worker: suspend (T) -> Unit) {
    @JvmField
    val running = AtomicBoolean(false)

    /** Tasks waiting for the worker, which takes them in order before it stops. */
    @JvmField
    val pending = ConcurrentLinkedQueue<T>()

    suspend fun drain(task: T?) {
        var next = task
        try {
            while (true) {
                next = next ?: pending.poll()
                if (next != null) {
                    worker(next)
                    next = null
                } else {
                    running.set(false)
                    // A task queued after the poll, before running was cleared, is taken on the
                    // next turn unless a new worker already holds the queue.
                    if (pending.isEmpty() || running.getAndSet(true)) return
                }
            }
        } catch (e: Throwable) {
            running.set(false)
            throw e
        }
    }
}
