/*
 * Base for layout-backed fragments that also act as a coroutine scope and a result consumer.
 * onCreate attaches a ViewModelKey bound to PersistenceHolder. onViewCreated has the host
 * activity, cast to ToolbarHost, set up the toolbar, then opens a main-dispatcher context with a
 * new Job. onDestroyView cancels that scope and empties the view cache, so getCoroutineContext
 * only works between those two calls.
 */
package app.settings;

import android.os.Bundle;
import android.view.View;

import ui.ViewModelKey;
import androidx.fragment.app.Fragment;

import kotlin.coroutines.CoroutineContext;
import navigation.ActivityHost;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import ui.ToolbarHost;
import ui.ViewLookup;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment implements ViewLookup, CoroutineScope,
    TitledPreferenceHost {

  /**
   * The class name is reused as the screen title by getTitle.
   */
  public final CharSequence tag = this.getClass().getName();
  public final ViewModelKey viewModelKey = new ViewModelKey(PersistenceHolder.class);
  public final Map<Integer, View> viewCache = new LinkedHashMap();

  public CoroutineContext coroutineContext;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    requireHostActivity().applyScreenToolbar(this);
    // A fresh context for each view. onDestroyView cancels this scope.
    coroutineContext = Dispatchers.getMain().plus(JobKt.Job(null));
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void accept(Object result) {
    // accept only checks its arguments and does nothing else.
    Intrinsics.checkNotNullParameter(this, "this");
    Intrinsics.checkNotNullParameter(result, "result");
  }

  public BaseFragment(int layoutId) {
    super(layoutId);
  }

  @Override
  public final Map<Integer, View> getViewCache() {
    return viewCache;
  }
  public ViewModelKey getViewModelKey() {
    return viewModelKey;
  }

  @Override
  public View findViewById2(int id) {
    View view = getView();
    // Returns null, rather than throwing, before the view is created or after it is destroyed.
    return view == null ? null : view.findViewById(id);
  }

  @Override
  public CharSequence getTitle() {
    return tag;
  }

  public final ActivityHost getHostActivity() {
    // Both host casts throw ClassCastException if the activity lacks the interface.
    return (ActivityHost) requireActivity();
  }

  public final ToolbarHost requireHostActivity() {
    return (ToolbarHost) requireActivity();
  }

  @Override
  public final CoroutineContext getCoroutineContext() {
    CoroutineContext coroutineContext = this.coroutineContext;
    if (coroutineContext != null) {
      return coroutineContext;
    }
    // Reached before onViewCreated has set the context; this call throws, so the throw null after
    // it only satisfies the compiler.
    Intrinsics.throwUninitializedPropertyAccessException("coroutineContext");
    throw null;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    getViewModelKey().attach(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    // Here super runs first, then the scope is cancelled, then the cache is cleared.
    super.onDestroyView();
    CoroutineScopeKt.cancel(this, null);
    getViewCache().clear();
  }
}
