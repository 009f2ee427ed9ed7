package note

/** What the note editor opens: exitAction picks how it is left, noteId -1 makes a new note. */
class NoteEditorArgs(val exitAction: Int, val noteId: Int, val body: String)
typealias NoteLoadResult = NoteEditorArgs
