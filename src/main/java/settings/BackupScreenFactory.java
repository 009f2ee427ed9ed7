package settings;

import app.login.LoginKey;
import function.Function0;
import internal.Lambda;

/**
 * Each call returns a new LoginKey(4) for the backup entry.
 */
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
