package prefs;

import android.content.SharedPreferences;

import app.util4.AppUtilsKt;

/**
 * The default SharedPreferences, shared by the preference screens and the settings singletons.
 */
public final class AppPreferences {
  public static SharedPreferences getPreferences() {
    return AppUtilsKt.getDefaultPreferences();
  }
}
