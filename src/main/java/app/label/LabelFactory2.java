package app.label;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class LabelFactory2 extends Lambda<Label> implements Function3<Integer, String, Integer, Label> {
    public static final LabelFactory2 INSTANCE = new LabelFactory2();

    public LabelFactory2() {
        super(3);
    }

    @Override
    public Label invoke(Integer id, String name, Integer color) {
        // Any Number is accepted for id and color; intValue narrows it, so a long beyond int range
        // wraps.
        int idValue = ((Number) id).intValue();
        String nameValue = (String) name;
        int colorValue = ((Number) color).intValue();
        Intrinsics.checkNotNullParameter(nameValue, "p1");
        return new Label(idValue, nameValue, colorValue);
    }
}
