/*
 * View model that hands its SavedStateHandle to BaseViewModel; both base fragments attach it
 * through ViewModelKey.
 */
package app.settings;

import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.internal.Intrinsics;
import ui.BaseViewModel;

public final class PersistenceHolder extends BaseViewModel {
  public PersistenceHolder(SavedStateHandle persistence) {
    super(persistence);
    Intrinsics.checkNotNullParameter(persistence, "persistence");
  }
}
