/*
 * Implements CoroutineContext as a left-nested chain where each pair holds one element plus
 * everything to its left, so lookups, folds and removals walk the chain. Equality compares element
 * count and membership, so element order does not matter.
 */
package app.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class ContextPair internal constructor(
  private val left: CoroutineContext,
  private val element: Element
) : CoroutineContext,
    Serializable {

  override fun equals(other: Any?): Boolean = this === other || other is ContextPair
      && other.depth() == this.depth()
      && other.containsAll(this)

  /**
   * Counts elements: a pair holds at least two, so it starts at 2 and adds one per nested pair;
   * pair(pair(a, b), c) returns 3.
   */
  private fun depth(): Int {
    var deep: ContextPair = this
    var i = 2
    while (true) {
      deep = deep.left as? ContextPair ?: return i
      i++
    }
  }

  private fun contains(element: Element): Boolean = get(element.key) == element

  private fun containsAll(context: ContextPair): Boolean {
    var pair: ContextPair = context
    while (true) {
      if (!contains(pair.element)) return false
      val left: CoroutineContext = pair.left
      // The innermost left is not a pair, so it is checked as the last single element.
      pair = left as? ContextPair ?: return contains(left as Element)
    }
  }

  override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
      operation(left.fold(initial, operation), element)

  /**
   * Checks the newest element first, so it wins over any element further left with the same key.
   */
  override fun <E : Element> get(key: Key<E>): E? {
    var c = this
    while (true) {
      c.element[key]?.let { return it }
      val next = c.left
      if (next is ContextPair) {
        c = next
      } else {
        return next[key]
      }
    }
  }

  override fun hashCode(): Int = left.hashCode() + element.hashCode()

  override fun minusKey(key: Key<*>): CoroutineContext {
    // If this pair's element has the key, only left remains; otherwise the pair is reused
    // unchanged or shrinks to its element once left becomes empty.
    element[key]?.let { return left }
    val newLeft = left.minusKey(key)
    return when {
      newLeft === left -> this
      newLeft === EmptyCoroutineContext -> element
      else -> ContextPair(
          newLeft,
          element)
    }
  }

  override fun toString(): String =
      "[" +
          fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } +
          "]"
}
