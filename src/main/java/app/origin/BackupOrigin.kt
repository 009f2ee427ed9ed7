package app.origin

import app.loading.LoadingStore
import app.progress.ProgressListener
import kotlinx.coroutines.flow.update

/** Mirrors the progress of a task started on the Backup screen into its loading dialog. */
object BackupOrigin : ProgressListener {
    override fun setMessage(text: String) = LoadingStore.state.update { it.copy(message = text) }

    override fun setMax(max: Int) = LoadingStore.state.update { it.copy(max = max, progress = 0) }

    override fun increment(step: Int) = LoadingStore.state.update { it.copy(progress = it.progress + step) }

    override fun setIndeterminate(b: Boolean) = LoadingStore.state.update { it.copy(indeterminate = b) }

    override fun close() = LoadingStore.state.update { it.copy(visible = false) }
}
