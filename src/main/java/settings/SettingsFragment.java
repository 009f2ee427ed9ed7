/*
 * Builds the top-level settings menu. Each of its four rows opens a sub-screen through the
 * navigation key returned by its factory singleton: sorting, security, appearance, then backup.
 * The static pendingRestart flag is shared with SortingSettingsFragment, which sets it when a sort
 * setting changes. isFlagged reads the flag and clears it, then sends the host back to a fresh
 * MigrationKey(5) screen so the new order can be applied.
 */
package settings;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import navigation.ActivityHost;
import app.migration.MigrationKey;
import app.settings.BasePreferenceFragment;
import com.alrevex.privatenote.R;
import ui.Flagged;

public final class SettingsFragment extends BasePreferenceFragment implements
                                                                   Flagged {

  public final String title = "Settings";

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    PreferenceManager manager = getPreferenceManager();
    PreferenceScreen screen = manager.createPreferenceScreen(manager.getContext());
    // createRouterPreference takes a factory instead of a finished key, so a new key object can be
    // made each time the row is used.
    Preference sortingScreenPref = createRouterPreference(SortingScreenFactory.INSTANCE);
    sortingScreenPref.setIcon(R.drawable.ic_sort_primary);
    sortingScreenPref.setTitle(R.string.preference_screen_sorting_title);
    sortingScreenPref.setSummary(R.string.preference_screen_sorting_summary);
    screen.addPreference(sortingScreenPref);
    Preference securityScreenPref = createRouterPreference(SecurityScreenFactory.INSTANCE);
    securityScreenPref.setIcon(R.drawable.ic_security_primary);
    securityScreenPref.setTitle(R.string.preference_screen_security_title);
    securityScreenPref.setSummary(R.string.preference_screen_security_summary);
    screen.addPreference(securityScreenPref);
    Preference appearanceScreenPref = createRouterPreference(AppearanceScreenFactory.INSTANCE);
    appearanceScreenPref.setIcon(R.drawable.ic_palette_primary);
    appearanceScreenPref.setTitle(R.string.preference_screen_appearance_title);
    appearanceScreenPref.setSummary(R.string.preference_screen_appearance_summary);
    screen.addPreference(appearanceScreenPref);
    Preference backupScreenPref = createRouterPreference(BackupScreenFactory.INSTANCE);
    backupScreenPref.setIcon(R.drawable.ic_import_export_primary);
    backupScreenPref.setTitle(R.string.preference_screen_backup_title);
    backupScreenPref.setSummary(R.string.preference_screen_backup_summary);
    screen.addPreference(backupScreenPref);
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
  public boolean isFlagged() {
    // The flag is cleared before navigating so that a later call returns false until a sort
    // setting changes again.
    if (pendingRestart) {
      pendingRestart = false;
      ActivityHost host = getHostActivity();
      MigrationKey navigator = new MigrationKey(5);
      // Replaces the current fragment stack with the MigrationKey(5) screen. Returning true
      // reports that the event was handled here.
      host.resetToFragment(navigator);
      return true;
    }
    return false;
  }

  /**
   * Static, so it outlives this fragment instance and can be set from the sorting screen while
   * this menu is in the back stack.
   */
  public static boolean pendingRestart = false;
}
