package app.label;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function8;

public final class NoteFactory1 extends FunctionReferenceImpl implements Function8 {
    public static final NoteFactory1 INSTANCE = new NoteFactory1();

    public NoteFactory1() {
        // Arity 8 and the descriptor follow Note's constructor order: id, type, title, content,
        // date, favorite, reminder, label.
        super(8, Note.class, "<init>", "<init>(ILjava/lang/Integer;Ljava/lang/String;Ljava/lang/String;JZLjava/lang/String;I)V", 0);
    }

    @Override
    public Object invoke(Object id, Object type, Object title, Object content, Object date, Object favorite, Object reminder, Object label) {
        return new Note(((Number) id).intValue(), (Integer) type, (String) title, (String) content, ((Number) date).longValue(), ((Boolean) favorite).booleanValue(), (String) reminder, ((Number) label).intValue());
    }
}
