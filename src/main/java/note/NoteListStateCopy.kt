package note

/** NoteListState is a Java class: Kotlin callers copy it with named arguments through this. */
fun NoteListState.copy(ids: IntArray = this.ids, selection: Set<Int> = this.selection) = NoteListState(ids, selection)
