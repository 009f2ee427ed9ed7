package notes;

import android.content.Intent;

import app.dialog.DialogRequest;
import app.login.LoginKey;
import app.migration.MigrationKey;
import app.navigation.ScreenKey;
import app.settings.BaseFragment;
import settings.LastMigrationPreference;
import settings.LoggedInPreference;
import settings.SettingsPreference;
import crypto.SensiblePreferenceManager;
import util.Checks;

public final class IntentRouter {

    public static final ScreenKey<? extends BaseFragment> parseIntent(Intent intent) {
        if (((Number) LastMigrationPreference.preference.getValue()).intValue() < 513007) return new MigrationKey(0);
        else {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case Intent.ACTION_SEND: {
                        String type = intent.getType();
                        switch (type != null ? type : "") {
                            case "text/plain": {
                                String stringExtra = intent.getStringExtra(Intent.EXTRA_TEXT);
                                Checks.checkNotNull(stringExtra);
                                return new DialogRequest(1, stringExtra);
                            }
                            default:
                                return new DialogRequest(1, "");
                        }
                    }
                    case "action_notification":
                    case "action_shortcut":
                        return new DialogRequest(1, intent.getIntExtra("action-note-id", -1), 6);
                }
            }
            if (SensiblePreferenceManager.getEncryptedContent("auth_key") != null) return new LoginKey(0);
            SettingsPreference flag = LoggedInPreference.preference;
            if (!(Boolean) flag.getValue()) {
                flag.setValue(Boolean.TRUE);
                return new DialogRequest(2, "");
            }
            return new MigrationKey(5);
        }
    }
}
