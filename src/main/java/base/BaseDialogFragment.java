package base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import ui.Consumer;
import ui.ViewLookup;
import ui.ViewModelHolder;

/**
 * Base of every dialog: its layout, view lookup, a coroutine scope for its lifetime, its view
 * model (ViewModelHolder) created before the subclass's onCreate, and its result sent to the
 * fragment that showed it.
 */
public abstract class BaseDialogFragment extends DialogFragment implements ViewLookup, CoroutineScope, Consumer {
    public final Map<Integer, View> viewCache = new LinkedHashMap<>();
    private CoroutineContext coroutineContext;

    public BaseDialogFragment(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        coroutineContext = Dispatchers.getMain().plus(JobKt.Job(null));
        if (this instanceof ViewModelHolder) {
            ((ViewModelHolder<?>) this).getViewModelKey().attach(this);
        }
        super.onCreate(savedInstanceState);
        setCancelable(isCancelable() && isDialogCancelable());
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    @Override
    public Map<Integer, View> getViewCache() {
        return viewCache;
    }

    @Override
    public View findViewById2(int id) {
        View view = getView();
        return view == null ? null : view.findViewById(id);
    }

    /**
     * Where results go: the fragment that showed this dialog (MainActivity.showDialogFragment).
     */
    public Consumer getResultConsumer() {
        Fragment parent = getParentFragment();
        return parent instanceof Consumer ? (Consumer) parent : result -> { };
    }

    /** Whether the dialog may be cancelled; the picker dialogs override it. */
    public boolean isDialogCancelable() { return true; }

    /**
     * Results of the dialogs this one shows.
     */
    @Override
    public void accept(Object result) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onDestroy() {
        CoroutineScopeKt.cancel(this, null);
        super.onDestroy();
    }
}
