/*
 * Declares a two-argument function type whose method n maps P1 and P2 to R.
 */
package r5;

interface p_2<in P1, in P2, out R> : Function<R> {
    fun n(p1: P1, p2: P2): R
}
