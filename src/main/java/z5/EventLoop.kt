package z5

import kotlinx.coroutines.internal.ArrayQueue

internal abstract class EventLoop : CoroutineDispatcher() {
    // the low 32 bits count regular users, the bits above them count unconfined users
    private var useCount: Long = 0L
    private var isShutdown = false

    private var unconfinedQueue: ArrayQueue<DispatchedTask<*>>? = null

    /**
     * Any unconfined user lifts the value to at least 2^32, whatever the regular count.
     */
    val isUnconfinedLoopActive: Boolean
        get() = useCount >= delta(true) // i.e. unconfinedLoop ref count > 0

    /**
     * A regular user arms shutdown for when every count drops back to zero.
     */
    fun incrementUseCount(unconfined: Boolean = false) {
        useCount += delta(unconfined)
        if (!unconfined) isShutdown = true
    }

    fun decrementUseCount(unconfined: Boolean = false) {
        useCount -= delta(unconfined)
        if (useCount > 0) return
        if (isShutdown) shutdown()
    }

    protected open fun nextTime(): Long {
        // runs one queued unconfined task; Long.MAX_VALUE when there was none
        if (!processNextEvent()) return Long.MAX_VALUE
        return 0
    }

    protected open fun shutdown() { }

    fun enqueueUnconfined(task: DispatchedTask<*>) {
        val queue = unconfinedQueue ?: ArrayQueue<DispatchedTask<*>>().also { unconfinedQueue = it }
        val elements = queue.b
        // Masking with size - 1 needs a power-of-two length; with 16 slots, index 15 advances to
        // 0.
        elements[queue.d] = task
        queue.d = (queue.d + 1) and elements.size - 1
        // tail caught up with head: the ring buffer is full and has to grow
        if (queue.d == queue.c) queue.a()
    }

    fun processNextEvent(): Boolean {
        val queue = unconfinedQueue ?: return false
        var task: Any? = null
        // Head equal to tail means the queue is empty.
        if (queue.c != queue.d) {
            val elements = queue.b
            task = elements[queue.c]
            // Clearing the slot lets the finished task be collected.
            elements[queue.c] = null
            queue.c = (queue.c + 1) and elements.size - 1
        }
        val next = task as DispatchedTask<*>? ?: return false
        next.run()
        return true
    }

    /**
     * Unconfined adds 4294967296 and regular adds 1, keeping the two counts apart.
     */
    private fun delta(unconfined: Boolean): Long = if (unconfined) (1L shl 32) else 1L


}
