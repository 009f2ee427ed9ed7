/*
 * Successful outcome of Result, holding the produced value of type T.
 */
package app.util3;

public final class Success<T> extends Result<T> {
    public final T value;

    public Success(T obj) {
        super(null);
        this.value = obj;
    }
}
