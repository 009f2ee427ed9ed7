package s5;

/**
 * kotlin.jvm.internal.PropertyReference1Impl under the package the rebuilt dialogs import it from.
 */
public class PropertyReference1Impl extends kotlin.jvm.internal.PropertyReference1Impl {
    public PropertyReference1Impl(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
