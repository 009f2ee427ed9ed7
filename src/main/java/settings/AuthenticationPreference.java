/*
 * Stores the authentication setting as a string under its key, with default "0".
 */
package settings;

public final class AuthenticationPreference extends SettingsPreference<String> {

  public static final AuthenticationPreference INSTANCE = new AuthenticationPreference();

  public AuthenticationPreference() {
    super("authentication_preference", "0");
  }
}
