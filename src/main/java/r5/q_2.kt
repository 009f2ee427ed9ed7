/*
 * Declares a three-argument function type whose method m maps three inputs to R.
 */
package r5;

interface q_2<in P1, in P2, in P3, out R> : Function<R> {
    fun m(p1: P1, p2: P2, p3: P3): R
}
