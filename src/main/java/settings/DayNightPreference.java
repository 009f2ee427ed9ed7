/*
 * Stores whether the day/night theme switch is on as a boolean, with default false.
 */
package settings;

public final class DayNightPreference extends SettingsPreference<Boolean> {

  public static final DayNightPreference INSTANCE = new DayNightPreference();

  public DayNightPreference() {
    super("day_night_preference", false);
  }
}
