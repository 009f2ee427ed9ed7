package settings;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import app.host.ActivityHost;
import app.migration.GcmKeyWrapper;
import app.settings.BasePreferenceFragment;
import com.alrevex.privatenote.R;
import com.alrevex.privatenote.core.MainActivity;
import ui.Flagged;

/**
 * Top settings screen with four router entries, each built from a factory singleton.
 */
public final class SettingsFragment extends BasePreferenceFragment implements
                                                                   Flagged {

  public final String title = "Settings";

  @Override
  public void m(Bundle savedInstanceState, String rootKey) {
    PreferenceManager g = this.g;
    PreferenceScreen screen = g.a(g.a);
    Preference sortingScreenPref = createRouterPreference(SortingScreenFactory.INSTANCE);
    sortingScreenPref.I(R.drawable.ic_sort_primary);
    sortingScreenPref.M(R.string.preference_screen_sorting_title);
    sortingScreenPref.K(R.string.preference_screen_sorting_summary);
    screen.R(sortingScreenPref);
    Preference securityScreenPref = createRouterPreference(SecurityScreenFactory.INSTANCE);
    securityScreenPref.I(R.drawable.ic_security_primary);
    securityScreenPref.M(R.string.preference_screen_security_title);
    securityScreenPref.K(R.string.preference_screen_security_summary);
    screen.R(securityScreenPref);
    Preference appearanceScreenPref = createRouterPreference(AppearanceScreenFactory.INSTANCE);
    appearanceScreenPref.I(R.drawable.ic_palette_primary);
    appearanceScreenPref.M(R.string.preference_screen_appearance_title);
    appearanceScreenPref.K(R.string.preference_screen_appearance_summary);
    screen.R(appearanceScreenPref);
    Preference backupScreenPref = createRouterPreference(BackupScreenFactory.INSTANCE);
    backupScreenPref.I(R.drawable.ic_import_export_primary);
    backupScreenPref.M(R.string.preference_screen_backup_title);
    backupScreenPref.K(R.string.preference_screen_backup_summary);
    screen.R(backupScreenPref);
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
  public boolean isFlagged() {
    // The flag is cleared before resetting, so one sorting change causes exactly one reset.
    // Returns true only when the reset ran.
    if (pendingRestart) {
      pendingRestart = false;
      // The host must be a MainActivity, or the cast below throws.
      ActivityHost host = getHostActivity();
      GcmKeyWrapper factory = new GcmKeyWrapper(5);
      ((MainActivity) host).resetToFragment(factory);
      return true;
    }
    return false;
  }

  /**
   * Static, so it outlives this fragment. SortingSettingsFragment sets it and only isFlagged
   * clears it.
   */
  public static boolean pendingRestart = false;
}
