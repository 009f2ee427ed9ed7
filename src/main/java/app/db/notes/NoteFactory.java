/*
 * Builds a Note from the eight column values a row mapper passes in. NoteQueries.getNotes hands
 * this shared instance to findNotes as its default mapper.
 */
package app.db.notes;

import kotlin.jvm.functions.Function8;
import kotlin.jvm.internal.Lambda;

import notes.Note;

public final class NoteFactory extends Lambda implements Function8 {
    public static final NoteFactory INSTANCE = new NoteFactory();

    public NoteFactory() {
        super(8);
    }

    public Note invoke(Integer id, Integer type, String title, String content, Long date, Boolean favorite, String reminder, Integer label) {
        return new Note(id, type, title, content, date, favorite, reminder, label);
    }

    @Override
    public Object invoke(Object id, Object type, Object title, Object content, Object date, Object favorite, Object reminder, Object label) {
        // This is the entry point called through the generic Function8 interface. id, date and
        // label are unboxed through Number, so a null in any of them throws, while type is only
        // cast and may stay null.
        return this.invoke(((Number) id).intValue(), (Integer) type, (String) title, (String) content, ((Number) date).longValue(), (Boolean) favorite, (String) reminder, ((Number) label).intValue());
    }
}
