/*
 * Picks a navigation target from an intent, checking in order the stored last-migration value,
 * share and notification/shortcut actions, an encrypted auth_key, and a one-shot logged-in flag,
 * else MigrationKey(5).
 */
package notes;

import android.content.Intent;

import app.dialog.DialogRequest;
import app.login.LoginKey;
import app.migration.MigrationKey;
import navigation.Navigator;
import app.settings.BaseFragment;
import settings.LastMigrationPreference;
import settings.LoggedInPreference;
import settings.SettingsPreference;
import crypto.SensiblePreferenceManager;

public final class IntentRouter {

    public static final Navigator<?> parseIntent(Intent intent) {
        // Checked before the intent is read, so below this value every intent yields
        // MigrationKey(0).
        if (LastMigrationPreference.INSTANCE.getValue().intValue() < 513007) return new MigrationKey(0);
        else {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case Intent.ACTION_SEND: {
                        String type = intent.getType();
                        // A null type becomes "" since a switch on null throws; types other than
                        // text/plain get empty text.
                        switch (type != null ? type : "") {
                            case "text/plain": {
                                String stringExtra = intent.getStringExtra(Intent.EXTRA_TEXT);
                                return new DialogRequest(1, stringExtra != null ? stringExtra : "");
                            }
                            default:
                                return new DialogRequest(1, "");
                        }
                    }
                    case "action_notification":
                    case "action_shortcut":
                        // A missing note id extra arrives as -1.
                        return new DialogRequest(1, intent.getIntExtra("action-note-id", -1), 6);
                }
            }
            if (SensiblePreferenceManager.getEncrypted("auth_key") != null) return new LoginKey(0);
            SettingsPreference flag = LoggedInPreference.INSTANCE;
            // The flag is set before returning, so DialogRequest(2) comes only on the first call
            // that reaches here.
            if (!(Boolean) flag.getValue()) {
                flag.setValue(Boolean.TRUE);
                return new DialogRequest(2, "");
            }
            return new MigrationKey(5);
        }
    }
}
