/*
 * Supplies the navigation key for the backup entry in SettingsFragment; each call returns a new
 * LoginKey(4) from the shared INSTANCE.
 */
package settings;

import app.login.LoginKey;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BackupScreenFactory extends Lambda implements Function0 {

  public static final BackupScreenFactory INSTANCE = new BackupScreenFactory();

  public BackupScreenFactory() {
    super(0);
  }

  @Override
  public Object invoke() {
    return new LoginKey(4);
  }
}
