package core;

/**
 * The "no result" value the rebuilt dialog lambdas (functions.Func1) return, as kotlin.Unit elsewhere.
 */
public enum VoidResult {
    INSTANCE
}
