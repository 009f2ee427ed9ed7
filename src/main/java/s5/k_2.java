package s5;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

/**
 * kotlin.jvm.internal.MutablePropertyReference1Impl under the short name the rebuilt code creates.
 */
public class k_2 extends MutablePropertyReference1Impl implements w5.g_2 {
    public k_2(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
