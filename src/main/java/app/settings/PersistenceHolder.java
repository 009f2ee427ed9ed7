package app.settings;

import androidx.lifecycle.SavedStateHandle;

import t1.Intrinsics;
import ui.BaseViewModel;

public final class PersistenceHolder extends BaseViewModel {
  public PersistenceHolder(SavedStateHandle persistence) {
    super(persistence);
    // The null check comes after super because Java requires super to be the first statement.
    Intrinsics.d(persistence, "persistence");
  }
}
