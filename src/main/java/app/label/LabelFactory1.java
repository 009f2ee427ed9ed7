package app.label;

public final class LabelFactory1 extends s5.g_2 implements r5.q_2 {
    public static final LabelFactory1 INSTANCE = new LabelFactory1();

    public LabelFactory1() {
        // Arity 3 and this descriptor must match Label's (int, String, int) constructor, or the
        // reference describes the wrong signature.
        super(3, Label.class, "<init>", "<init>(ILjava/lang/String;I)V", 0);
    }

    @Override
    public Object m(Object id, Object name, Object color) {
        int idValue = ((Number) id).intValue();
        String nameValue = (String) name;
        int colorValue = ((Number) color).intValue();
        t1.d_2.d(nameValue, "p1");
        return new Label(idValue, nameValue, colorValue);
    }
}
