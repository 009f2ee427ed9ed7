package settings;

import app.migration.MigrationKey;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each call returns a new MigrationKey(8) for the security entry in SettingsFragment.
 */
public final class SecurityScreenFactory extends Lambda implements Function0 {

  public static final SecurityScreenFactory INSTANCE = new SecurityScreenFactory();

  public SecurityScreenFactory() {
    super(0);
  }

  @Override
  public Object invoke() {
    return new MigrationKey(8);
  }
}
