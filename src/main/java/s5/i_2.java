package s5;

import kotlin.jvm.internal.Lambda;

/**
 * kotlin.jvm.internal.Lambda under the short name the rebuilt lambdas extend.
 */
public abstract class i_2 extends Lambda {
    public i_2(int arity) {
        super(arity);
    }
}
