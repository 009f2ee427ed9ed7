/*
 * One migration step: whether it must run, its suspending run, and the result it receives.
 */
package app.migration

interface Migrator {
    val isNeeded: Boolean

    suspend fun applyMigration(screen: MigrationScreen)

    fun onResult(result: Any?)
}
