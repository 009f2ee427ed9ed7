package app.label;

public final class LabelPairFactory extends s5.i_2 implements r5.r_2 {
    public static final LabelPairFactory INSTANCE = new LabelPairFactory();

    public LabelPairFactory() {
        super(4);
    }

    @Override
    public Object i(Object id, Object name, Object color, Object count) {
        int idValue = ((Number) id).intValue();
        String nameValue = (String) name;
        int colorValue = ((Number) color).intValue();
        // The count is read as a long and cast to int, so counts above int range wrap.
        long countValue = ((Number) count).longValue();
        return new i5.d_2<>(new Label(idValue, nameValue, colorValue), Integer.valueOf((int) countValue));
    }
}
