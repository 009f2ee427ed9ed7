package app.label;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function8;

public final class NoteConstructorRef extends FunctionReferenceImpl implements Function8 {
    public static final NoteConstructorRef INSTANCE = new NoteConstructorRef();

    public NoteConstructorRef() {
        // Arity 8 and the descriptor follow Note's constructor order: id, type, title, content,
        // date, favorite, reminder, label.
        super(8, Note.class, "<init>", "<init>(ILjava/lang/Integer;Ljava/lang/String;Ljava/lang/String;JZLjava/lang/String;I)V", 0);
    }

    @Override
    public Object invoke(Object id, Object type, Object title, Object content, Object date, Object favorite, Object reminder, Object label) {
        // Type is cast straight to Integer, so null passes through. Id, date and label accept any
        // Number and are narrowed.
        // Favorite must be a Boolean; any other value, or null, throws before Note's constructor
        // runs.
        return new Note(((Number) id).intValue(), (Integer) type, (String) title, (String) content, ((Number) date).longValue(), ((Boolean) favorite).booleanValue(), (String) reminder, ((Number) label).intValue());
    }
}
