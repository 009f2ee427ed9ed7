/*
 * Stores whether backup encryption is on as a boolean under its key, with default false.
 */
package settings;

public final class BackupEncryptionPreference extends SettingsPreference<Boolean> {

  public static final BackupEncryptionPreference INSTANCE = new BackupEncryptionPreference();

  public BackupEncryptionPreference() {
    super("backup_encryption_preference", false);
  }
}
