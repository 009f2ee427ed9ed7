package app.labels;

import androidx.appcompat.widget.x_2;
import androidx.lifecycle.SavedStateHandle;

import ui.BaseViewModel;

/**
 * Owns the label selection and the label list state that the label screen reads.
 */
public final class LabelViewModel extends BaseViewModel {
    public final LabelList selectionState = new LabelList(this);
    public final x_2 labelsState = new x_2(5);

    public LabelViewModel(SavedStateHandle persistence) {
        super(persistence);
    }
}
