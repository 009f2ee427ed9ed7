package s5;

/**
 * kotlin.jvm.internal.MutablePropertyReference1Impl under the package the rebuilt dialogs import it from.
 */
public class MutablePropertyReference1Impl extends kotlin.jvm.internal.MutablePropertyReference1Impl {
    public MutablePropertyReference1Impl(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
