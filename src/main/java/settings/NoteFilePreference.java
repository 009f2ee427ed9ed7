/*
 * Stores the note file setting as a string under its key, with default "5".
 */
package settings;

public final class NoteFilePreference extends SettingsPreference<String> {

  public static final NoteFilePreference INSTANCE = new NoteFilePreference();

  public NoteFilePreference() {
    super("nb_file_preference", "5");
  }
}
