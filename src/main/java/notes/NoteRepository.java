package notes;

import java.util.Collection;

import androidx.annotation.NonNull;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function8;

public interface NoteRepository extends Transacter {

    void createNote(@NonNull String content, @NonNull String title, long date, int type);

    Query<String> getNoteTitle(int noteId);

    @NonNull
    Query<Note> getNotes();

    void insertNote(@NonNull Note getNote);

    void deleteNote(@NonNull Note getNote);

    void setNoteFavorite(boolean favorite, int noteId);

    @NonNull
    Query<Long> getNoteDates(@NonNull Collection<Integer> items);

    Query<Integer> countNotesBetween(long date, long date2);

    Query<Integer> countNotesAt(long date, long date2, long date3);

    void updateFavorites(boolean checked, @NonNull Collection<Integer> selection);

    void removeNote(int noteId);

    Query<TextItem> getTextItems();

    @NonNull
    <T> Query<T> queryNotesWith(int which, @NonNull Function8<? super Integer, ? super Integer, ? super String, ? super String, ? super Long, ? super Boolean, ? super String, ? super Integer, ? extends T> mapper);

    @NonNull
    <T> Query<T> filterNotes(@NonNull Function2<? super Integer, ? super String, ? extends T> mapper);

    void deleteNotes(@NonNull Collection<Integer> ids);

    void updateNoteType(@NonNull String newContent, int id);

    void moveNote(int noteId, int target);

    @NonNull
    <T> Query<T> findNotes(@NonNull Function8<? super Integer, ? super Integer, ? super String, ? super String, ? super Long, ? super Boolean, ? super String, ? super Integer, ? extends T> mapper);

    Query<Integer> countNotesBefore(long date, long date2, long date3);
}
