/*
 * Interface with d() returning an f_2 and q accepting a result object.
 */
package k5;

public interface d_2<T> {
    f_2 d();

    void q(Object result);
}
