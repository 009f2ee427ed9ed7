/*
 * A growable int list that addAll uses like an insertion-ordered set, skipping values already
 * present; clear only resets size.
 */
package selection

class IntList {
    var elements = IntArray(8)
        private set
    var size = 0
        private set

    fun add(value: Int) {
        // Doubles capacity when full, so the ninth add grows 8 slots to 16.
        if (size == elements.size) elements = elements.copyOf(size * 2)
        elements[size++] = value
    }

    fun remove(value: Int) {
        val index = indexOf(value)
        if (index < 0) return
        // Shifts later values one slot left over the removed one; slots past size are never read.
        elements.copyInto(elements, index, index + 1, size)
        size--
    }

    operator fun contains(value: Int) = indexOf(value) >= 0

    fun addAll(values: Iterable<Int>) = values.forEach { if (!contains(it)) add(it) }

    fun clear() {
        size = 0
    }

    fun isNotEmpty() = size > 0

    fun toIntArray() = elements.copyOf(size)

    private fun indexOf(value: Int) = (0 until size).firstOrNull { elements[it] == value } ?: -1
}
