package app.label;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function3;

public final class LabelConstructorRef extends FunctionReferenceImpl implements Function3 {
    public static final LabelConstructorRef INSTANCE = new LabelConstructorRef();

    public LabelConstructorRef() {
        // Arity 3 and this descriptor must match Label's (int, String, int) constructor, or the
        // reference describes the wrong signature.
        super(3, Label.class, "<init>", "<init>(ILjava/lang/String;I)V", 0);
    }

    @Override
    public Object invoke(Object id, Object name, Object color) {
        // Argument order is id, name, color. A non-Number id or color, or a non-String name,
        // throws ClassCastException.
        // Any Number is accepted for id and color; intValue narrows it, so a long beyond int range
        // wraps.
        int idValue = ((Number) id).intValue();
        String nameValue = (String) name;
        int colorValue = ((Number) color).intValue();
        Intrinsics.checkNotNullParameter(nameValue, "p1");
        return new Label(idValue, nameValue, colorValue);
    }
}
