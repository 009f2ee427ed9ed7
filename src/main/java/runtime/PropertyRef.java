package runtime;

import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * kotlin.jvm.internal.PropertyReference1Impl under the name the rebuilt code creates.
 */
public class PropertyRef extends PropertyReference1Impl implements reflection.Property {
    public PropertyRef(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
