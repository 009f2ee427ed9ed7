package app.label;

public final class LabelFactory3 extends s5.g_2 implements r5.q_2 {
    public static final LabelFactory3 INSTANCE = new LabelFactory3();

    public LabelFactory3() {
        super(3, Label.class, "<init>", "<init>(ILjava/lang/String;I)V", 0);
    }

    @Override
    public Object m(Object id, Object name, Object color) {
        // Argument order is id, name, color. A non-Number id or color, or a non-String name,
        // throws ClassCastException.
        int idValue = ((Number) id).intValue();
        String nameValue = (String) name;
        int colorValue = ((Number) color).intValue();
        t1.d_2.d(nameValue, "p1");
        return new Label(idValue, nameValue, colorValue);
    }
}
