package app.login;

import androidx.fragment.app.Fragment;
import app.dialog.DevToolDialog;
import app.dialog.FontDialog;
import backup.BackupScreen;
import navigation.Navigator;
import settings.BackupSettingsScreen;
import settings.SettingsFragment;

/**
 * The id picks the screen or dialog: 0 log-in, 1 backups, 2 developer tools, 3 font size,
 * 4 backup settings, 5 settings.
 */
public final class LoginKey extends Navigator<Fragment> {
    public LoginKey(int id) {
        super(screen(id));
    }

    private static Fragment screen(int id) {
        switch (id) {
            case 0: return new LogInScreen();
            case 1: return new BackupScreen();
            case 2: return new DevToolDialog();
            case 3: return new FontDialog();
            case 4: return new BackupSettingsScreen();
            default: return new SettingsFragment();
        }
    }
}
