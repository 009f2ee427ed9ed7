package app.label;

public final class ReminderPairFactory extends s5.i_2 implements r5.p_2 {
    public static final ReminderPairFactory INSTANCE = new ReminderPairFactory();

    public ReminderPairFactory() {
        super(2);
    }

    @Override
    public Object n(Object id, Object reminder) {
        int idValue = ((Number) id).intValue();
        String reminderValue = (String) reminder;
        t1.d_2.d(reminderValue, "reminder");
        // Any Number id is narrowed to int and boxed, with the reminder string placed after it.
        return new i5.d_2<>(Integer.valueOf(idValue), reminderValue);
    }
}
