package app.util3;

import app.util4.AppUtilsKt;

/**
 * Base of Success and Failure, both of which call the marker constructor with null.
 */
public abstract sealed class Result<T> permits Success, Failure {
    public Result(AppUtilsKt $constructor_marker) {
        
    }

    public Result() {}
}
