/*
 * Declares a zero-argument function type whose method c returns an R.
 */
package r5;

interface a_2<out R> : Function<R> {
    fun c(): R
}
