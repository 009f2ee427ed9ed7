package app.label;

public final class NoteFactory1 extends s5.g_2 implements r5.v_2 {
    public static final NoteFactory1 INSTANCE = new NoteFactory1();

    public NoteFactory1() {
        // Arity 8 and the descriptor follow Note's constructor order: id, type, title, content,
        // date, favorite, reminder, label.
        super(8, Note.class, "<init>", "<init>(ILjava/lang/Integer;Ljava/lang/String;Ljava/lang/String;JZLjava/lang/String;I)V", 0);
    }

    @Override
    public Object l(Object id, Object type, Object title, Object content, Object date, Object favorite, Object reminder, Object label) {
        return new Note(((Number) id).intValue(), (Integer) type, (String) title, (String) content, ((Number) date).longValue(), ((Boolean) favorite).booleanValue(), (String) reminder, ((Number) label).intValue());
    }
}
