/*
 * Stores whether notification content is hidden as a boolean, with default false.
 */
package settings;

public final class HideNotificationContentPreference extends SettingsPreference<Boolean> {

  public static final HideNotificationContentPreference INSTANCE = new HideNotificationContentPreference();

  public HideNotificationContentPreference() {
    super("hide_notification_content", false);
  }
}
