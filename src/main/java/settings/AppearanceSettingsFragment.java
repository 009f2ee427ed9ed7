/*
 * Builds the appearance settings screen in code and keeps it in step with the stored values.
 * onCreatePreferences adds the Theme, Font and Other groups, each bound to a SettingsPreference
 * singleton. onViewCreated then reads the stored day/night and font size values to set which rows
 * are enabled or shown and the size summary. When any theme or font key changes, the activity is
 * recreated so the new look applies at once.
 */
package settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import java.util.Objects;

import app.settings.BasePreferenceFragment;
import backup.PreferenceClickListener;
import com.alrevex.privatenote.R;

public final class AppearanceSettingsFragment extends BasePreferenceFragment {

  public final String title = "Appearance Settings";

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    // The screen is built by hand instead of from XML, so the order of the addPreference calls
    // below is the order the rows appear in.
    PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getContext());
    screen.addPreference(createCategory("Theme"));
    // Entries are the labels shown to the user and entry values are what gets stored. Both come
    // from parallel arrays, so themeAlias and themeValue must have the same length and order.
    ListPreference themePref = createListPreference(ThemePreference.INSTANCE);
    themePref.setIcon(R.drawable.ic_theme_primary);
    themePref.setTitle(R.string.preference_theme_title);
    themePref.setEntries(R.array.themeAlias);
    themePref.setEntryValues(R.array.themeValue);
    screen.addPreference(themePref);
    // A switch row. Its stored value decides in onViewCreated whether the single theme list or the
    // day and night pair is in use.
    Preference dayNightPref = createSwitchPreference(DayNightPreference.INSTANCE);
    dayNightPref.setTitle(R.string.preference_day_night_theme_title);
    dayNightPref.setSummary(R.string.preference_day_night_theme_summary);
    screen.addPreference(dayNightPref);
    ListPreference dayPref = createListPreference(DayPreference.INSTANCE);
    dayPref.setIcon(R.drawable.ic_day_primary);
    dayPref.setTitle(R.string.preference_day_theme_title);
    dayPref.setEntries(R.array.themeAlias);
    dayPref.setEntryValues(R.array.themeValue);
    screen.addPreference(dayPref);
    ListPreference nightPref = createListPreference(NightPreference.INSTANCE);
    nightPref.setIcon(R.drawable.ic_night_primary);
    nightPref.setTitle(R.string.preference_night_theme_title);
    nightPref.setEntries(R.array.themeAlias);
    nightPref.setEntryValues(R.array.themeValue);
    screen.addPreference(nightPref);
    screen.addPreference(createCategory("Font"));
    // The font array serves as both labels and stored values, so the stored value is the visible
    // font name itself.
    ListPreference fontPref = createListPreference(FontPreference.INSTANCE);
    fontPref.setTitle(R.string.preference_font_title);
    fontPref.setEntries(R.array.font);
    fontPref.setEntryValues(R.array.font);
    screen.addPreference(fontPref);
    // Only the raw key is passed here, not the singleton. The row has no value widget of its own,
    // and a tap is handed to PreferenceClickListener with this fragment.
    Preference fontSizePref = createTextPreference(FontSizePreference.INSTANCE.key);
    fontSizePref.setTitle("Font size");
    fontSizePref.setOnPreferenceClickListener(new PreferenceClickListener(this));
    screen.addPreference(fontSizePref);
    screen.addPreference(createCategory("Other"));
    ListPreference popupMenuPref = createListPreference(PopupMenuPositionPreference.INSTANCE);
    popupMenuPref.setTitle(R.string.preference_popup_title);
    popupMenuPref.setEntries(R.array.popupMenuPositionAlias);
    popupMenuPref.setEntryValues(R.array.popupMenuPositionValue);
    screen.addPreference(popupMenuPref);
    setPreferenceScreen(screen);
  }

  @Override
  public String getScreenTag() {
    return title;
  }

  @Override
  public CharSequence getTitle() {
    return title;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // With day/night on, the fixed theme list is greyed out and the day and night lists are shown;
    // with it off, the reverse holds.
    boolean isDayNightPrefOn = DayNightPreference.INSTANCE.getValue();
    findPreference(ThemePreference.INSTANCE).setEnabled(!isDayNightPrefOn);
    findPreference(DayPreference.INSTANCE).setVisible(isDayNightPrefOn);
    findPreference(NightPreference.INSTANCE).setVisible(isDayNightPrefOn);
    // The float times 100 is appended as a float, so the default 1.0F gives the summary "100.0%"
    // and 1.25F gives "125.0%".
    findPreference(FontSizePreference.INSTANCE).setSummary(FontSizePreference.INSTANCE.getValue() * 100 + "%");
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences preferences,
                                        String key) {
    // Only theme, font and day/night keys trigger a restart. A popup menu position change is saved
    // but does not recreate the activity.
    if (Objects.equals(key, ThemePreference.INSTANCE.key) || Objects.equals(key, FontPreference.INSTANCE.key) || Objects.equals(key, FontSizePreference.INSTANCE.key) || Objects.equals(key, DayNightPreference.INSTANCE.key) || Objects.equals(key, DayPreference.INSTANCE.key) || Objects.equals(
      key, NightPreference.INSTANCE.key)) {
      // Recreating rebuilds the activity so the new theme or font takes effect; the screen is
      // built again by onCreatePreferences.
      requireActivity().recreate();
    }
  }
}
