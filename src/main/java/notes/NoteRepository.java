package notes;

import java.util.Collection;

import androidx.annotation.NonNull;

import db.DbQuery;
import db.DbTransacter;
import function.Function2;
import function.Function8;

public interface NoteRepository extends DbTransacter {

    void createNote(@NonNull String content, @NonNull String title, long date, int type);

    DbQuery<String> getNoteTitle(int noteId);

    @NonNull
    DbQuery<Note> getNotes();

    void insertNote(@NonNull Note getNote);

    void deleteNote(@NonNull Note getNote);

    void setNoteFavorite(boolean favorite, int noteId);

    @NonNull
    DbQuery<Long> getNoteDates(@NonNull Collection<Integer> items);

    DbQuery<Integer> countNotesBetween(long date, long date2);

    DbQuery<Integer> countNotesAt(long date, long date2, long date3);

    void updateFavorites(boolean checked, @NonNull Collection<Integer> selection);

    void removeNote(int noteId);

    DbQuery<TextItem> getTextItems();

    @NonNull
    <T> DbQuery<T> queryNotesWith(int which, @NonNull Function8<? super Integer, ? super Integer, ? super String, ? super String, ? super Long, ? super Boolean, ? super String, ? super Integer, ? extends T> mapper);

    @NonNull
    <T> DbQuery<T> filterNotes(@NonNull Function2<? super Integer, ? super String, ? extends T> mapper);

    void deleteNotes(@NonNull Collection<Integer> ids);

    void updateNoteType(@NonNull String newContent, int id);

    void moveNote(int noteId, int target);

    @NonNull
    <T> DbQuery<T> findNotes(@NonNull Function8<? super Integer, ? super Integer, ? super String, ? super String, ? super Long, ? super Boolean, ? super String, ? super Integer, ? extends T> mapper);

    DbQuery<Integer> countNotesBefore(long date, long date2, long date3);
}
