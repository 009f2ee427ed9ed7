/*
 * Stores the popup menu side as a string code, with default "R", and maps that code to a Gravity
 * value for placing the menu.
 */
package settings;

import android.view.Gravity;

import java.util.Objects;

public final class PopupMenuPositionPreference extends SettingsPreference<String> {

  public static final PopupMenuPositionPreference INSTANCE = new PopupMenuPositionPreference();

  /**
   * "L" maps to START. "R" and any other or missing code fall back to END, so the result is always
   * one of the two.
   */
  public final int getGravity() {
    String pos = getValue();
    if (Objects.equals(pos, "R")) {
      return Gravity.END;
    }
    return Objects.equals(pos, "L") ? Gravity.START : Gravity.END;
  }

  public PopupMenuPositionPreference() {
    super("popup_menu_position_preferences", "R");
  }
}
