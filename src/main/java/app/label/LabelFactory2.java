package app.label;

public final class LabelFactory2 extends s5.g_2 implements r5.q_2 {
    public static final LabelFactory2 INSTANCE = new LabelFactory2();

    public LabelFactory2() {
        super(3, Label.class, "<init>", "<init>(ILjava/lang/String;I)V", 0);
    }

    @Override
    public Object m(Object id, Object name, Object color) {
        // Any Number is accepted for id and color; intValue narrows it, so a long beyond int range
        // wraps.
        int idValue = ((Number) id).intValue();
        String nameValue = (String) name;
        int colorValue = ((Number) color).intValue();
        t1.d_2.d(nameValue, "p1");
        return new Label(idValue, nameValue, colorValue);
    }
}
