/*
 * Failed outcome of Result, holding the exception that caused it.
 */
package app.util3;

public final class Failure<T> extends Result<T> {
    public final Exception exception;

    public Failure(Exception exc) {
        super(null);
        this.exception = exc;
    }
}
