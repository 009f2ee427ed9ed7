/*
 * Publishes the repository's backups newest first, capped at the NoteFilePreference limit. One
 * coroutine reloads through the loader on each controller event. Another sorts each Loaded list,
 * deletes the surplus through the controller and forwards Loading values unchanged.
 */
package app.backup

import loading.Loader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import settings.NoteFilePreference.INSTANCE as NoteFilePreference

class BackupCollection<File : BackupFile>(
  scope: CoroutineScope,
  backupController: BackupController<File>,
  backupRepository: BackupRepository<File>,
) {
  @JvmField val loader = Loader(scope, backupRepository::refresh)

  /**
   * Starts as an empty Loaded state, so observers have a value before the repository first emits.
   */
  private val _collection = MutableStateFlow<BackupState<File>>(BackupState.Loaded(true, emptyList()))
  @JvmField val state: StateFlow<BackupState<File>> = _collection

  init {
    scope.launch {
      backupController
        .eventsView
        .collect {
          loader.load()
        }
    }

    scope.launch {
      backupRepository.backups
        .collect { collection ->
          when (collection) {
            is BackupState.Loaded -> {
              val max = NoteFilePreference.value.toInt()

              val sorted = collection.items.sortedWith(BackupDateComparator())

              // Example: with a max of 3, five sorted files keep indices 0 to 2, and indices 3 and
              // 4 are deleted first. Each successful delete emits a controller event, which
              // reloads the repository.
              _collection.value = if (sorted.size > max) {
                val newList = mutableListOf<File>()

                for ((index, file) in sorted.withIndex()) {
                  if (index > max - 1)
                    backupController.delete(file.id)
                  else
                    newList.add(file)
                }

                BackupState.Loaded(collection.expandable, newList)
              } else
                BackupState.Loaded(collection.expandable, sorted)
            }
            is BackupState.Loading -> _collection.value = collection
          }
        }
    }
  }

  /**
   * Sorts by date, newest first. A file without data counts as 0 and goes last.
   */
  private class BackupDateComparator<T : BackupFile> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
      return compareValues(
        b.data?.dateInMillis ?: 0L,
        a.data?.dateInMillis ?: 0L,
      )
    }
  }
}
