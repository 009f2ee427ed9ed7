package ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Pair;

/**
 * ViewModelKey(viewModelClass) is a screen's view-model key: attach creates the view model (with
 * its SavedStateHandle) for a fragment, getViewModel returns it. ViewModelKey(kind) holds the ids
 * an adapter shows in items (kind 5: label pairs, 6: note ids) and the selected ids in
 * getSelection.
 */
public final class ViewModelKey<T extends BaseViewModel> {
    public final Class<T> viewModelClass;
    private T viewModel;
    public Object items;
    private Set<Integer> selection = new LinkedHashSet<>();

    public ViewModelKey(Class<T> viewModelClass) {
        this.viewModelClass = viewModelClass;
    }

    public ViewModelKey(int kind) {
        this.viewModelClass = null;
        this.items = kind == 5 ? new Pair[0] : new int[0];
    }

    public void attach(Fragment owner) {
        SavedStateViewModelFactory factory = new SavedStateViewModelFactory(
                owner.requireActivity().getApplication(), owner, owner.getArguments());
        viewModel = new ViewModelProvider(owner, factory).get(viewModelClass);
    }

    public T getViewModel() {
        return viewModel;
    }

    public Set<Integer> getSelection() {
        return selection;
    }

    public void setSelection(Set<Integer> selection) {
        this.selection = selection;
    }
}
