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

/**
 * Theme, day-night, font, font size and popup position settings. Every change except popup
 * position recreates the activity.
 */
public final class AppearanceSettingsFragment extends BasePreferenceFragment {

  /**
   * Serves as both the screen tag and the title.
   */
  public final String title = "Appearance Settings";

  @Override
  public void m(Bundle savedInstanceState, String rootKey) {
    PreferenceScreen screen = g.a(getContext());
    screen.R(createCategory("Theme"));
    ListPreference themePref = createListPreference(ThemePreference.INSTANCE);
    themePref.I(R.drawable.ic_theme_primary);
    themePref.M(R.string.preference_theme_title);
    themePref.S(R.array.themeAlias);
    themePref.U(R.array.themeValue);
    screen.R(themePref);
    Preference dayNightPref = createSwitchPreference(DayNightPreference.INSTANCE);
    dayNightPref.M(R.string.preference_day_night_theme_title);
    dayNightPref.K(R.string.preference_day_night_theme_summary);
    screen.R(dayNightPref);
    ListPreference dayPref = createListPreference(DayPreference.INSTANCE);
    dayPref.I(R.drawable.ic_day_primary);
    dayPref.M(R.string.preference_day_theme_title);
    dayPref.S(R.array.themeAlias);
    dayPref.U(R.array.themeValue);
    screen.R(dayPref);
    ListPreference nightPref = createListPreference(NightPreference.INSTANCE);
    nightPref.I(R.drawable.ic_night_primary);
    nightPref.M(R.string.preference_night_theme_title);
    nightPref.S(R.array.themeAlias);
    nightPref.U(R.array.themeValue);
    screen.R(nightPref);
    screen.R(createCategory("Font"));
    ListPreference fontPref = createListPreference(FontPreference.INSTANCE);
    fontPref.M(R.string.preference_font_title);
    fontPref.S(R.array.font);
    fontPref.U(R.array.font);
    screen.R(fontPref);
    Preference fontSizePref = createTextPreference(FontSizePreference.INSTANCE.key);
    fontSizePref.N("Font size");
    fontSizePref.l = new PreferenceClickListener(this);
    screen.R(fontSizePref);
    screen.R(createCategory("Other"));
    ListPreference popupMenuPref = createListPreference(PopupMenuPositionPreference.INSTANCE);
    popupMenuPref.M(R.string.preference_popup_title);
    popupMenuPref.S(R.array.popupMenuPositionAlias);
    popupMenuPref.U(R.array.popupMenuPositionValue);
    screen.R(popupMenuPref);
    n(screen);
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
    boolean isDayNightPrefOn = DayNightPreference.INSTANCE.getValue();
    // The single theme and the day and night pair get opposite flags from the same switch. The day
    // and night entries always share one flag.
    findPreference(ThemePreference.INSTANCE).G(!isDayNightPrefOn);
    findPreference(DayPreference.INSTANCE).O(isDayNightPrefOn);
    findPreference(NightPreference.INSTANCE).O(isDayNightPrefOn);
    // The stored factor becomes a percent string: 1.0 gives "100.0%" and 1.25 gives "125.0%".
    findPreference(FontSizePreference.INSTANCE).L(FontSizePreference.INSTANCE.getValue() * 100 + "%");
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences preferences,
                                        String key) {
    // These keys recreate the activity at once. A popup menu position change does not.
    if (Objects.equals(key, ThemePreference.INSTANCE.key) || Objects.equals(key, FontPreference.INSTANCE.key) || Objects.equals(key, FontSizePreference.INSTANCE.key) || Objects.equals(key, DayNightPreference.INSTANCE.key) || Objects.equals(key, DayPreference.INSTANCE.key) || Objects.equals(
      key, NightPreference.INSTANCE.key)) {
      requireActivity().recreate();
    }
  }
}
