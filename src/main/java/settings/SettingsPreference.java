/*
 * Base for the typed settings: one key plus a default, read and written through the app's default
 * SharedPreferences.
 */
package settings;

import app.util4.AppUtilsKt;

public class SettingsPreference<T> {

  public final String key;
  public final T defaultValue;

  public SettingsPreference(String key,
                            T defaultValue) {
    this.key = key;
    this.defaultValue = defaultValue;
  }

  /**
   * The getter is picked from the type of defaultValue, not of T. For example,
   * FontSizePreference's 1.0F goes through getFloat. Any non-Boolean, non-Integer, non-Float
   * default is read with getString, using String.valueOf(default) as the fallback.
   */
  public T getValue() {
    T value = defaultValue;
    return value instanceof Boolean
           ? (T) Boolean.valueOf(
      AppUtilsKt.getDefaultPreferences().getBoolean(key, (Boolean) defaultValue))
           : value instanceof Integer
             ? (T) Integer.valueOf(
        AppUtilsKt.getDefaultPreferences().getInt(key, (Integer) defaultValue))
             : value instanceof Float
               ? (T) Float.valueOf(
          AppUtilsKt.getDefaultPreferences().getFloat(key, (Float) defaultValue))
               : (T) AppUtilsKt.getDefaultPreferences()
                 .getString(key, String.valueOf(defaultValue));
  }

  /**
   * The putter is picked from the runtime type of the value passed. Anything other than Boolean,
   * Integer or Float is stored as String.valueOf(value), and apply writes it without blocking.
   */
  public final void setValue(T value) {
    (value instanceof Boolean
     ? AppUtilsKt.getDefaultPreferences()
       .edit()
       .putBoolean(key, (Boolean) value) : value instanceof Integer
                                           ? AppUtilsKt.getDefaultPreferences()
                                             .edit()
                                             .putInt(key, (Integer) value) : value instanceof Float ? AppUtilsKt.getDefaultPreferences().edit().putFloat(key, (Float) value) : AppUtilsKt.getDefaultPreferences().edit().putString(key, String.valueOf(value))).apply();
  }
}
