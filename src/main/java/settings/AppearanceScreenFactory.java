package settings;

import app.migration.MigrationKey;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each call returns a new MigrationKey(7) for the appearance entry in SettingsFragment.
 */
public final class AppearanceScreenFactory extends Lambda implements Function0 {

  public static final AppearanceScreenFactory INSTANCE = new AppearanceScreenFactory();

  public AppearanceScreenFactory() {
    super(0);
  }

  @Override
  public Object invoke() {
    return new MigrationKey(7);
  }
}
