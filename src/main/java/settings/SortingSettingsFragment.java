/*
 * Builds the sorting screen with two list rows, sort type and sort order, each bound to its
 * SettingsPreference singleton. The rows store their values through the shared preferences. On a
 * change to either key, the static SettingsFragment.pendingRestart flag is set.
 * SettingsFragment.isFlagged later clears that flag and resets navigation, so the new order is
 * applied there instead of on this screen.
 */
package settings;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import java.util.Objects;

import app.settings.BasePreferenceFragment;
import com.alrevex.privatenote.R;

public final class SortingSettingsFragment extends BasePreferenceFragment {

  public final String title = "Sorting Settings";

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    PreferenceManager manager = getPreferenceManager();
    PreferenceScreen screen = manager.createPreferenceScreen(manager.getContext());
    // The alias arrays hold the labels and the value arrays hold the stored codes, so each pair
    // must line up entry for entry.
    ListPreference sortTypePref = createListPreference(SortTypePreference.INSTANCE);
    sortTypePref.setTitle(R.string.preference_sort_type_title);
    sortTypePref.setEntries(R.array.sortTypeAlias);
    sortTypePref.setEntryValues(R.array.sortTypeValue);
    screen.addPreference(sortTypePref);
    ListPreference sortOrderPref = createListPreference(SortOrderPreference.INSTANCE);
    sortOrderPref.setTitle(R.string.preference_sort_order_title);
    sortOrderPref.setEntries(R.array.sortOrderAlias);
    sortOrderPref.setEntryValues(R.array.sortOrderValue);
    screen.addPreference(sortOrderPref);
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
  public void onSharedPreferenceChanged(SharedPreferences preferences,
                                        String key) {
    // Only these two keys matter here. Changes to any other key leave the flag as it was.
    if (Objects.equals(key, SortTypePreference.INSTANCE.key) || Objects.equals(key, SortOrderPreference.INSTANCE.key)) {
      SettingsFragment.pendingRestart = true;
    }
  }
}
