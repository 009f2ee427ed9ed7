/*
 * Stores whether scheduled cloud backup is enabled as a boolean, with default false.
 */
package settings;

public final class ScheduleCloudBackupPreference extends SettingsPreference<Boolean> {

  public static final ScheduleCloudBackupPreference INSTANCE = new ScheduleCloudBackupPreference();

  public ScheduleCloudBackupPreference() {
    super("schedule_cloud_backup_preference", false);
  }
}
