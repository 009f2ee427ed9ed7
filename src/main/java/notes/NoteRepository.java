/*
 * Note table access contract on a SQLDelight Transacter: row updates and inserts, bulk favourite
 * and delete operations over id collections, and queries returned as Query objects that the caller
 * executes or observes.
 */
package notes;

import java.util.Collection;

import androidx.annotation.NonNull;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function8;

public interface NoteRepository extends Transacter {

    void updateNote(@NonNull String title, @NonNull String content, long date, int id);

    Query<String> getNoteTitle(int noteId);

    @NonNull
    Query<Note> getNotes();

    void insertNote(@NonNull Note note);

    void insertNoteWithId(@NonNull Note note);

    void setNoteFavorite(boolean favorite, int noteId);

    @NonNull
    Query<Long> countFavorites(@NonNull Collection<Integer> ids);

    /**
     * checkExist, getSortedAsc and getSortedDesc take the same Long filterMode and filterValue
     * pair, the sorted ones adding a sortColumn.
     */
    Query<Integer> checkExist(long filterMode, long filterValue);

    Query<Integer> getSortedAsc(long filterMode, long filterValue, long sortColumn);

    void updateFavorites(boolean favorite, @NonNull Collection<Integer> ids);

    void removeNote(int noteId);

    Query<TextItem> getTextItems();

    /**
     * Mapper parameters follow Note's constructor types in order, from the Integer noteId through
     * the Integer label.
     */
    @NonNull
    <T> Query<T> queryNotesWith(int id, @NonNull Function8<? super Integer, ? super Integer, ? super String, ? super String, ? super Long, ? super Boolean, ? super String, ? super Integer, ? extends T> mapper);

    /**
     * Takes a two-column mapper, Integer then String, so its results are built from those two
     * values only.
     */
    @NonNull
    <T> Query<T> filterNotes(@NonNull Function2<? super Integer, ? super String, ? extends T> mapper);

    void deleteNotes(@NonNull Collection<Integer> ids);

    void updateReminder(@NonNull String reminder, int id);

    void moveNote(int label, int id);

    @NonNull
    <T> Query<T> findNotes(@NonNull Function8<? super Integer, ? super Integer, ? super String, ? super String, ? super Long, ? super Boolean, ? super String, ? super Integer, ? extends T> mapper);

    Query<Integer> getSortedDesc(long filterMode, long filterValue, long sortColumn);
}
