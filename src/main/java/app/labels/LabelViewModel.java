/*
 * Holds selectionState, the LabelList that the label popup's select action edits, and labelsState,
 * built with ViewModelKey(5).
 */
package app.labels;

import ui.ViewModelKey;
import androidx.lifecycle.SavedStateHandle;

import ui.BaseViewModel;

public final class LabelViewModel extends BaseViewModel {
    public final LabelList selectionState = new LabelList(this);
    public final ViewModelKey labelsState = new ViewModelKey(5);

    public LabelViewModel(SavedStateHandle persistence) {
        super(persistence);
    }
}
