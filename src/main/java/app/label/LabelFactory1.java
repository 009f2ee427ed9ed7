package app.label;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function3;

public final class LabelFactory1 extends FunctionReferenceImpl implements Function3 {
    public static final LabelFactory1 INSTANCE = new LabelFactory1();

    public LabelFactory1() {
        // Arity 3 and this descriptor must match Label's (int, String, int) constructor, or the
        // reference describes the wrong signature.
        super(3, Label.class, "<init>", "<init>(ILjava/lang/String;I)V", 0);
    }

    @Override
    public Object invoke(Object id, Object name, Object color) {
        int idValue = ((Number) id).intValue();
        String nameValue = (String) name;
        int colorValue = ((Number) color).intValue();
        Intrinsics.checkNotNullParameter(nameValue, "p1");
        return new Label(idValue, nameValue, colorValue);
    }
}
