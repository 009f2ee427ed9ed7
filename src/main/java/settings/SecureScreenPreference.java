/*
 * Stores whether secure screen mode is on as a boolean, with default false.
 */
package settings;

public final class SecureScreenPreference extends SettingsPreference<Boolean> {

  public static final SecureScreenPreference INSTANCE = new SecureScreenPreference();

  public SecureScreenPreference() {
    super("secure_screen", false);
  }
}
