/*
 * Stores the fixed theme name as a string, with default "DARK".
 */
package settings;

public final class ThemePreference extends SettingsPreference<String> {

  public static final ThemePreference INSTANCE = new ThemePreference();

  public ThemePreference() {
    super("theme_preference", "DARK");
  }
}
