package androidx.appcompat.widget;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Pair;
import ui.BaseViewModel;

/**
 * Own code, not AppCompat. x_2(viewModelClass) is a screen's view-model key: g creates the view
 * model (with its SavedStateHandle) for a fragment, e returns it. x_2(kind) holds the ids an
 * adapter shows in b (kind 5: label pairs, 6: note ids) and the selected ids in d.
 */
public final class x_2<T extends BaseViewModel> {
    public final Class<T> viewModelClass;
    private T viewModel;
    public Object b;
    private Set<Integer> selection = new LinkedHashSet<>();

    public x_2(Class<T> viewModelClass) {
        this.viewModelClass = viewModelClass;
    }

    public x_2(int kind) {
        this.viewModelClass = null;
        this.b = kind == 5 ? new Pair[0] : new int[0];
    }

    public void g(Fragment owner) {
        SavedStateViewModelFactory factory = new SavedStateViewModelFactory(
                owner.requireActivity().getApplication(), owner, owner.getArguments());
        viewModel = new ViewModelProvider(owner, factory).get(viewModelClass);
    }

    public T e() {
        return viewModel;
    }

    public Set<Integer> d() {
        return selection;
    }

    public void h(Set<Integer> selection) {
        this.selection = selection;
    }
}
