package app.progress

import app.loading.LoadingStore

/** The loading state of the running backup task, as the Backup screen reads it. */
object BackupProgress {
    val flow get() = LoadingStore.state
}
