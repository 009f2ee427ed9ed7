/*
 * Stores whether scheduled backup is enabled as a boolean, with default false.
 */
package settings;

public final class ScheduleBackupPreference extends SettingsPreference<Boolean> {

  public static final ScheduleBackupPreference INSTANCE = new ScheduleBackupPreference();

  public ScheduleBackupPreference() {
    super("schedule_backup_preference", false);
  }
}
