/*
 * Stores the chosen font name as a string, with default "Noto Sans".
 */
package settings;

public final class FontPreference extends SettingsPreference<String> {

  public static final FontPreference INSTANCE = new FontPreference();

  public FontPreference() {
    super("font_preference", "Noto Sans");
  }
}
