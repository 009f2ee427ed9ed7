/*
 * Stores the theme name used in night mode, with default "DARK".
 */
package settings;

public final class NightPreference extends SettingsPreference<String> {

  public static final NightPreference INSTANCE = new NightPreference();

  public NightPreference() {
    super("night_preference", "DARK");
  }
}
