package selection

/** The first [size] ids of [ids], as a read-only set. */
class IdSelection(private val ids: IntArray, override val size: Int) : AbstractSet<Int>() {
    override fun iterator() = ids.asList().subList(0, size).iterator()
}
