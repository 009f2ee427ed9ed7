/*
 * Stores the sort type code as a string, with default "2".
 */
package settings;

public final class SortTypePreference extends SettingsPreference<String> {

  public static final SortTypePreference INSTANCE = new SortTypePreference();

  public SortTypePreference() {
    super("sort_type_preferences", "2");
  }
}
