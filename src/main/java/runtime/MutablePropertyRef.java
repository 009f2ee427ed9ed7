package runtime;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

/**
 * kotlin.jvm.internal.MutablePropertyReference1Impl under the name the rebuilt code creates.
 */
public class MutablePropertyRef extends MutablePropertyReference1Impl implements reflection.Property {
    public MutablePropertyRef(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
