package app.label

/** A label with the number of notes that carry it. */
typealias LabelCount = Pair<Label, Int>
