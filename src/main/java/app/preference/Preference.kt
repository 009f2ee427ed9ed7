package app.preference

object Preference {
    /** Told when the notes change, so that what depends on them (the automatic backup) can follow. */
    fun interface OnChangeListener {
        fun onChanged()
    }
}
