/*
 * Sink for a task's progress: message, bound, steps, indeterminate mode, closing.
 */
package app.progress

interface ProgressListener {
    fun setMessage(text: String)
    fun setMax(max: Int)
    fun increment(step: Int)
    fun setIndeterminate(b: Boolean)
    fun close()
}
