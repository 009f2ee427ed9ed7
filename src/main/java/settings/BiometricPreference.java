/*
 * Stores whether biometric unlock is on as a boolean under its key, with default false.
 */
package settings;

public final class BiometricPreference extends SettingsPreference<Boolean> {

  public static final BiometricPreference INSTANCE = new BiometricPreference();

  public BiometricPreference() {
    super("biometric_preference", false);
  }
}
