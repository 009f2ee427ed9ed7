package note

import app.label.Note
import app.label.NoteFactory
import kotlinx.coroutines.CoroutineScope
import storage.AppServices
import kotlin.coroutines.Continuation

/** The note with this id, or null when there is none (the popup menu of a note row). */
class LoadNoteBlock(private val noteId: Int, completion: Continuation<*>?) : suspend (CoroutineScope) -> Note? {
    override suspend fun invoke(scope: CoroutineScope): Note? =
        AppServices.noteQueries.queryNotesWith(noteId, NoteFactory.INSTANCE).executeAsOneOrNull()
}

/** Flips the note's favourite flag. */
class ToggleFavoriteBlock(private val note: Note, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppServices.noteQueries.setNoteFavorite(!note.favorite, note.id)
    }
}
