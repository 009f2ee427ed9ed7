/*
 * Creates a TextItem from an id, a title and a content. NoteQueries.getTextItems uses this
 * instance for each row of SELECT id, title, content.
 */
package app.db.notes;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import notes.TextItem;

public final class NoteTextFactory extends Lambda implements Function3 {
    public static final NoteTextFactory INSTANCE = new NoteTextFactory();

    public NoteTextFactory() {
        super(3);
    }

    public TextItem invoke(Integer id, String title, String content) {
        return new TextItem(id, title, content);
    }

    @Override
    public Object invoke(Object id, Object title, Object content) {
        // This is the generic Function3 entry point. id is unboxed through Number, so a null id
        // throws.
        return this.invoke(((Number) id).intValue(), (String) title, (String) content);
    }
}
