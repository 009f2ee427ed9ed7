package app.db.notes;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import notes.Label;
import kotlin.jvm.internal.Intrinsics;

public final class   LabelFactory extends Lambda<Label> implements Function3<Integer, String, Integer, Label> {
    public static final  LabelFactory INSTANCE = new  LabelFactory();


   public LabelFactory() {
        super(3);
    }

    @Override
    public Label invoke(Integer i1, String s1, Integer i2) {
        // A null id or color throws NullPointerException at intValue before any Label is built.
        Integer id = ((Number) i1).intValue();
        String name = (String) s1;
        Integer color = ((Number) i2).intValue();

        Intrinsics.checkNotNullParameter(name, "name");
        return   new Label(id, name, color);
    }
}
