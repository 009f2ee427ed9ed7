/*
 * Stores the sort order code as a string, with default "1".
 */
package settings;

public final class SortOrderPreference extends SettingsPreference<String> {

  public static final SortOrderPreference INSTANCE = new SortOrderPreference();

  public SortOrderPreference() {
    super("sort_order_preferences", "1");
  }
}
