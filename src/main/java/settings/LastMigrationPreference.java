/*
 * Stores the last applied migration number as an int, with default 0.
 */
package settings;

public final class LastMigrationPreference extends SettingsPreference<Integer> {

  public static final LastMigrationPreference INSTANCE = new LastMigrationPreference();

  public LastMigrationPreference() {
    super("last_migration_alias", 0);
  }
}
