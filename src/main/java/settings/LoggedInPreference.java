/*
 * Stores the logged-in flag as a boolean under its key, with default false.
 */
package settings;

public final class LoggedInPreference extends SettingsPreference<Boolean> {

  public static final LoggedInPreference INSTANCE = new LoggedInPreference();

  public LoggedInPreference() {
    super("logged_preference_2", false);
  }
}
