/*
 * Sealed base whose only subclasses, Success and Failure, hold each outcome.
 */
package app.util3;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract sealed class Result<T> permits Success, Failure {
    public Result(DefaultConstructorMarker $constructor_marker) {
        
    }

    public Result() {}
}
