/*
 * Yields the index ranges of input that lie between matches, like a split that returns ranges
 * instead of substrings. finder gives the start and length of the next match at or after an index,
 * or null when there is none. The iterator computes one range ahead in computeNext and caches it
 * between hasNext and next. When limit is above zero, at most limit ranges are produced, and the
 * last one covers the rest of the input.
 */
package search

internal class RegexRangeSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val finder: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> {
        return object : Iterator<IntRange> {
            private var nextState = -1 // -1 for unknown, 0 for done, 1 for continue
            private var nextIndex = startIndex.coerceIn(0, input.length)
            private var nextItem: IntRange? = null
            private var counter = 0

            /**
             * Can run one character ahead of nextIndex after an empty match; it is set to -1 once
             * the last range has been produced.
             */
            private var nextSearchIndex = nextIndex

            private fun computeNext() {
                val searchIndex = nextSearchIndex
                if (searchIndex < 0) {
                    nextState = 0
                    nextItem = null
                    return
                }

                // counter rises before each range, so with limit 2 the second range is the tail.
                // searchIndex can pass the end only after an empty match at input.length.
                if ((limit > 0 && ++counter >= limit) || searchIndex > input.length) {
                    nextItem = IntRange(nextIndex, input.lastIndex)
                    nextSearchIndex = -1
                } else {
                    finder(input, nextSearchIndex)?.also {
                        val (index, length) = it
                        // Example: for "a,b" from 0 with a match at 1 of length 1, this yields
                        // 0..0 and moves to 2; the next search returns null and yields 2..2.
                        nextItem = nextIndex until index
                        nextIndex = index + length
                        // A zero-length match moves the search one character on
                        nextSearchIndex = nextIndex + if (length == 0) 1 else 0
                    } ?: run {
                        nextItem = IntRange(nextIndex, input.lastIndex)
                        nextSearchIndex = -1
                    }
                }
                nextState = 1
            }

            override fun next(): IntRange {
                if (nextState == -1) {
                    computeNext()
                }
                if (nextState == 0) throw NoSuchElementException()
                val result = nextItem as IntRange
                // Clean next to avoid keeping reference on yielded instance
                nextItem = null
                nextState = -1
                return result
            }

            override fun hasNext(): Boolean {
                if (nextState == -1) {
                    computeNext()
                }
                return nextState == 1
            }
        }
    }
}
