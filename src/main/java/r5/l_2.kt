/*
 * Declares a one-argument function type whose method p maps P1 to R.
 */
package r5;

interface l_2<in P1, out R> : Function<R> {
    fun p(p1: P1): R
}
