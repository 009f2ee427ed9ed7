/*
 * Stores whether backup confirmation is enabled as a boolean under its key, with default false.
 */
package settings;

public final class BackupConfirmationPreference extends SettingsPreference<Boolean> {

  public static final BackupConfirmationPreference INSTANCE = new BackupConfirmationPreference();

  public BackupConfirmationPreference() {
    super("backup_confirmation_preference", false);
  }
}
