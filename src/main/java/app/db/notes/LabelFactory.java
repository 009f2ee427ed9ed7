package app.db.notes;

import r5.q_2;
import kotlin.jvm.internal.Lambda;
import s5.i_2;
import notes.Label;
import t1.d_2;

public final class   LabelFactory extends Lambda<Label> implements q_2<Integer, String, Integer, Label> {
    public static final  LabelFactory INSTANCE = new  LabelFactory();


   public LabelFactory() {
        super(3);
    }

    @Override
    public Label m(Integer i1, String s1, Integer i2) {
        // A null id or color throws NullPointerException at intValue before any Label is built.
        Integer id = ((Number) i1).intValue();
        String name = (String) s1;
        Integer color = ((Number) i2).intValue();

        d_2.d(name, "name");
        return   new Label(id, name, color);
    }
}
