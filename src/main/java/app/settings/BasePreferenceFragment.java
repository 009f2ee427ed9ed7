/*
 * Base for settings screens built from AndroidX preferences that also act as a coroutine scope and
 * a result consumer. Factory methods build rows on the shared preference layout. accept takes
 * SelectionEvent results, runs the value through the row's change listener, stores it in
 * AppPreferences as a string and rebuilds the row. onViewCreated sets the toolbar, opens a
 * main-thread scope and registers the preference listener. onDestroyView undoes both, so the two
 * calls must stay paired.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import ui.ViewModelKey;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;
import androidx.preference.PreferenceFragmentCompat;

import kotlin.coroutines.CoroutineContext;
import app.dialog.DateTimePreference;
import app.dialog.SelectionEvent;
import backup.MenuItemClickListener;
import com.alrevex.privatenote.R;
import kotlin.jvm.functions.Function0;
import navigation.ActivityHost;
import ui.ToolbarHost;
import navigation.Navigator;
import prefs.AppPreferences;
import settings.SettingsPreference;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import theme2.ThemeApplier;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public abstract class BasePreferenceFragment extends PreferenceFragmentCompat implements CoroutineScope,
    TitledPreferenceHost {

  public static final int DEFAULT_FLAGS = 0;
  public final String tag = this.getClass().getName();
  public final ViewModelKey viewModelKey = new ViewModelKey(PersistenceHolder.class);
  public CoroutineContext coroutineContext;
  /**
   * Kept in a field so the same instance is registered and unregistered; SharedPreferences holds
   * listeners weakly, so the field also keeps it alive.
   */
  public final SharedPreferences.OnSharedPreferenceChangeListener prefListener = this::onSharedPreferenceChanged;

  public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
    Intrinsics.checkNotNullParameter(preferences, "preferences");
    Intrinsics.checkNotNullParameter(key, "key");
    // Runs for each key changed in AppPreferences between onViewCreated and onDestroyView.
    findPreference(key);
  }

  @Override
  public void accept(Object result) {
    Intrinsics.checkNotNullParameter(result, "result");
    // Results of any other type are ignored.
    if (result instanceof SelectionEvent) {
      SelectionEvent event = (SelectionEvent) result;
      Preference preference = findPreference(event.selectionKey);
      // The value is saved, and the row rebuilt, only when the change listener accepts it.
      if(preference.callChangeListener(event.selectionValue)) {
        // The value is stored through toString, so an Integer 5 is saved as the string "5".
        AppPreferences.getPreferences().edit().putString(event.selectionKey, event.selectionValue.toString()).apply();
        refreshPreference(event.selectionKey);
      }
    }
  }
  @Override
  public void onDisplayPreferenceDialog(Preference preference) {
    // Only ListPreference rows open a dialog.
    if(preference instanceof ListPreference) {
      // The DateTimePreference dialog is built from the list row; super is not called, so the
      // framework's own list dialog never opens.
      getHostActivity().showDialogFragment(this, new DateTimePreference((ListPreference) preference));
    }
  }

  /**
   * The factories set the same layout and no icon space. List and text rows also show the value
   * ("%s") as summary.
   */
  public final SwitchPreference createSwitchPreference(SettingsPreference<Boolean> pref) {
    Intrinsics.checkNotNullParameter(pref, "pref");
    // getPreferenceManager is set up inside the superclass onCreate, so these factories must run
    // after it, for example from onCreatePreferences.
    SwitchPreference preference = new SwitchPreference(getPreferenceManager().getContext(), null);
    preference.setKey(pref.key);
    preference.setDefaultValue(pref.defaultValue);
    preference.setLayoutResource(R.layout.preference_layout);
    preference.setIconSpaceReserved(false);
    return preference;
  }

  public final ListPreference createListPreference(SettingsPreference<String> pref) {
    Intrinsics.checkNotNullParameter(pref, "pref");
    ListPreference preference = new ListPreference(getPreferenceManager().getContext(), null);
    preference.setKey(pref.key);
    preference.setDefaultValue(pref.defaultValue);
    preference.setLayoutResource(R.layout.preference_layout);
    preference.setIconSpaceReserved(false);
    // With "%s" as summary, a ListPreference shows its currently selected entry.
    preference.setSummary("%s");
    return preference;
  }
  public final Preference findPreference(SettingsPreference<?> pref) {
    Intrinsics.checkNotNullParameter(pref, "pref");
    return findPreference(pref.key);
  }
  public final Preference createTextPreference(String key) {
    Intrinsics.checkNotNullParameter(key, "key");
    Preference preference = new Preference(getPreferenceManager().getContext(), null);
    preference.setKey(key);
    preference.setLayoutResource(R.layout.preference_layout);
    preference.setIconSpaceReserved(false);
    preference.setSummary("%s");
    return preference;
  }

  /**
   * The row has no key, so nothing is stored for it; a click goes to a MenuItemClickListener built
   * from this fragment and the router provider.
   */
  public final Preference createRouterPreference(Function0<? extends Navigator<?>> routerProvider) {
    Preference preference = new Preference(getPreferenceManager().getContext(), null);
    preference.setLayoutResource(R.layout.preference_layout);
    preference.setWidgetLayoutResource(R.layout.widget_router);
    preference.setIconSpaceReserved(false);
    preference.setOnPreferenceClickListener(new MenuItemClickListener(this, routerProvider));
    return preference;
  }
  public final Preference createCategory(CharSequence title) {
    Preference preference = new Preference(getPreferenceManager().getContext(), null);
    // Category rows use their own layout and keep the default icon space.
    preference.setLayoutResource(R.layout.preference_category);
    preference.setTitle(title);
    return preference;
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    Context context = requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    // Theme and view-model key are set up before super.onCreate, which is where
    // PreferenceFragmentCompat builds the preference hierarchy.
    ThemeApplier.applyTheme(context);
    getViewModelKey().attach(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    ((ToolbarHost) requireActivity()).applyScreenToolbar(this);
    // Each view gets a new Job, cancelled again in onDestroyView.
    coroutineContext = Dispatchers.getMain().plus(JobKt.Job(null));
    // Registered only while the view exists, so changes made with no view shown do not reach
    // onSharedPreferenceChanged.
    AppPreferences.getPreferences().registerOnSharedPreferenceChangeListener(prefListener);
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public CharSequence getTitle() {
    // The title is the class name unless getScreenTag is overridden.
    return getScreenTag();
  }
  /**
   * Removes the row from the screen, then re-adds it so it shows the newly saved value.
   */
  public final void refreshPreference(String key) {
    Intrinsics.checkNotNullParameter(key, "key");
    Preference preference = findPreference(key);
    PreferenceScreen screen = getPreferenceScreen();
    // Removing and adding the same object detaches and reattaches it, so the row binds again and
    // picks up the value just saved.
    screen.removePreference(preference);
    screen.addPreference(preference);
  }

  @Override
  public final CoroutineContext getCoroutineContext() {
    CoroutineContext coroutineContext = this.coroutineContext;
    if(coroutineContext != null) {
      return coroutineContext;
    }
    // Thrown when the context is read before onViewCreated has run.
    Intrinsics.throwUninitializedPropertyAccessException("coroutineContext");
    throw null;
  }

  public ViewModelKey getViewModelKey() {
    return viewModelKey;
  }

  public String getScreenTag() {
    return tag;
  }

  public final ActivityHost getHostActivity() {
    return (ActivityHost) requireActivity();
  }

  @Override
  public void onDestroyView() {
    // Here the scope is cancelled and the listener unregistered before super.onDestroyView;
    // BaseFragment calls super first.
    CoroutineScopeKt.cancel(this, null);
    AppPreferences.getPreferences().unregisterOnSharedPreferenceChangeListener(prefListener);
    super.onDestroyView();
  }
}
