package settings;

import app.migration.MigrationKey;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each call returns a new MigrationKey(9) for the sorting entry in SettingsFragment.
 */
public final class SortingScreenFactory extends Lambda implements Function0 {

  public static final SortingScreenFactory INSTANCE = new SortingScreenFactory();

  public SortingScreenFactory() {
    super(0);
  }

  @Override
  public Object invoke() {
    return new MigrationKey(9);
  }
}
