/*
 * Stores the theme name used in day mode, with default "LIGHT".
 */
package settings;

public final class DayPreference extends SettingsPreference<String> {

  public static final DayPreference INSTANCE = new DayPreference();

  public DayPreference() {
    super("day_preference", "LIGHT");
  }
}
