package s5;

import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * kotlin.jvm.internal.PropertyReference1Impl under the short name the rebuilt code creates.
 */
public class o_2 extends PropertyReference1Impl implements w5.g_2 {
    public o_2(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
