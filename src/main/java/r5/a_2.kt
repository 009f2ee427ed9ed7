package r5;

/**
 * Zero-argument variant. R only comes out of c(), so it is covariant.
 */
interface a_2<out R> : i5.a_2<R> {
    fun c(): R
}
