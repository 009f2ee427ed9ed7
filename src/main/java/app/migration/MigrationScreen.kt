/*
 * Fragment that runs the data migrations in array order when the stored migration marker is below
 * 513007. It then records 513007 and resets the host activity to the fragment parsed from the
 * launching intent. Dialog results reach the screen through accept and go to whichever migration
 * is current.
 */
package app.migration

import android.os.Bundle
import android.view.View
import com.alrevex.privatenote.R
import notes.IntentRouter
import settings.LastMigrationPreference.INSTANCE as LastMigrationPreference
import kotlinx.coroutines.launch
import ui.Consumer
import app.settings.BaseFragment

class MigrationScreen: BaseFragment(R.layout.screen_migration), Consumer {
    /**
     * Assigned before isNeeded is checked, so results arriving during applyMigration reach the
     * running migration.
     */
    var currentMigration: Migrator? = null
    @Suppress("JoinDeclarationAndAssignment")
    val migrations: Array<Migrator>
    init {
        migrations = arrayOf(
            Aes256Migration,
            HashedAuthMigration,
        )
    }

    override fun accept(result: Any) {
        currentMigration?.onResult(result)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The marker only gates the whole run, and each migration's isNeeded decides whether it
        // actually executes.
        if (LastMigrationPreference.value.toInt() < 513007) {
            launch {
                for (migration in migrations) {
                    currentMigration = migration
                    if (migration.isNeeded) {
                        migration.applyMigration(this@MigrationScreen)
                    }
                }

                // Written only after every migration has returned, so an interrupted run repeats
                // all migrations next time.
                LastMigrationPreference.value = 513007
                val intent = IntentRouter.parseIntent(requireActivity().intent)
                hostActivity.resetToFragment(intent)
            }
        } else {
            // Already migrated, so this path navigates straight on without starting a coroutine.
            val intent = IntentRouter.parseIntent(requireActivity().intent)
            hostActivity.resetToFragment(intent)
        }
    }
}
