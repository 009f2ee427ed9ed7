/*
 * Stores the font size multiplier as a float, with default 1.0F.
 */
package settings;

public final class FontSizePreference extends SettingsPreference<Float> {

  public static final FontSizePreference INSTANCE = new FontSizePreference();

  public FontSizePreference() {
    super("font_size_preference", 1.0F);
  }
}
