/*
 * Transacter with a Long last-insert-id query and a parameterless clear().
 */
package notes;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

public interface NoteStore extends Transacter {
    Query<Long> getLastInsertId();

    void clear();
}
