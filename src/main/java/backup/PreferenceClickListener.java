/*
 * One listener class shared by four owners: each constructor stores a different owner, and each
 * callback casts owner to its own expected type, so only the callback matching the constructor
 * used works. A refresh calls BackupScreen.refresh, a color pick calls ColorDialog.setColor, a
 * navigation item calls NavDialog.navDown with its id, and a preference click opens a dialog
 * fragment from an AppearanceSettingsFragment.
 */
package backup;

import android.view.MenuItem;

import androidx.preference.Preference;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import settings.AppearanceSettingsFragment;
import app.dialog.ColorDialog;
import app.dialog.NavDialog;
import navigation.ActivityHost;
import app.login.LoginKey;
import app.settings.BasePreferenceFragment;

import com.google.android.material.navigation.NavigationView;
import com.alrevex.privatenote.core.MainActivity;
import com.thebluealliance.spectrum.SpectrumPalette;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceClickListener implements SwipeRefreshLayout.OnRefreshListener, SpectrumPalette.OnColorSelectedListener, NavigationView.OnNavigationItemSelectedListener, Preference.OnPreferenceClickListener {
    public final Object owner;

    @Override
    public void onRefresh() {
        BackupScreen screen = (BackupScreen) this.owner;

        screen.refresh();
    }

    @Override
    public void onColorSelected(int color) {
        ColorDialog dialog = (ColorDialog) this.owner;
        dialog.setColor(color);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        NavDialog dialog = (NavDialog) this.owner;
        dialog.navDown(item.getItemId());
        // Returning true marks the navigation item as handled.
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        BasePreferenceFragment fragment = (AppearanceSettingsFragment) this.owner;
        Intrinsics.checkNotNullParameter(fragment, "");
        ActivityHost host = fragment.getHostActivity();

        ((MainActivity) host).showDialogFragment(fragment, new LoginKey(3));

        // Returning false leaves the click marked as not handled.
        return false;
    }

    public PreferenceClickListener(BackupScreen screen) {
        this.owner = screen;
    }

    public PreferenceClickListener(ColorDialog dialog) {
        this.owner = dialog;
    }

    public PreferenceClickListener(NavDialog dialog) {
        this.owner = dialog;
    }

    public PreferenceClickListener(AppearanceSettingsFragment fragment) {
        this.owner = fragment;
    }
}
