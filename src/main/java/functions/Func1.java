package functions;

/**
 * The one-argument callback the rebuilt dialog lambdas implement (as kotlin's Function1, but
 * without its kotlin.Unit result): app.util.UiHelper.setOnClick and PendingResult take it.
 */
public interface Func1<P, R> {
    R invoke(P p);
}
