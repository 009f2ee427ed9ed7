/*
 * Typed Function8 that forwards its eight arguments, in order, to NoteConstructorRef and casts the
 * result to Note. A null id, date, favorite or label fails there with a NullPointerException when
 * unboxed.
 */
package app.label;

import kotlin.jvm.functions.Function8;
import kotlin.jvm.internal.Lambda;

/** The ::Note reference (NoteConstructorRef) typed, for callers that read a Note back. */
public final class NoteFactory extends Lambda<Note> implements Function8<Integer, Integer, String, String, Long, Boolean, String, Integer, Note> {
    public static final NoteFactory INSTANCE = new NoteFactory();

    public NoteFactory() {
        super(8);
    }

    @Override
    public Note invoke(Integer id, Integer type, String title, String content, Long date, Boolean favorite, String reminder, Integer label) {
        return (Note) NoteConstructorRef.INSTANCE.invoke(id, type, title, content, date, favorite, reminder, label);
    }
}
