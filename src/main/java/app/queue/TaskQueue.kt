package app.queue

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicBoolean

class TaskQueue<T>(@JvmField val scope: CoroutineScope, private val worker: suspend (T) -> Unit) {
    @JvmField
    val running = AtomicBoolean(false)

    suspend fun drain(task: T) {
        try {
            worker(task)
        } finally {
            running.set(false)
        }
    }
}
