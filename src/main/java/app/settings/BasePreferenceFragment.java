package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.x_2;
import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;
import androidx.preference.d_2;

import app.context.CoroutineContext;
import app.dialog.DateTimePreference;
import app.dialog.SelectionEvent;
import backup.MenuItemClickListener;
import com.alrevex.privatenote.R;
import com.alrevex.privatenote.core.MainActivity;
import function.Function0;
import navigation.ActivityHost;
import navigation.ScreenRoute;
import prefs.AppPreferences;
import s5.h_2;
import settings.SettingsPreference;
import t1.Intrinsics;
import theme2.ThemeApplier;
import z5.CoroutineDispatcher;
import z5.CoroutineScope;
import z5.Dispatchers;

public abstract class BasePreferenceFragment extends d_2 implements CoroutineScope,
    TitledPreferenceHost {

  public static final int DEFAULT_FLAGS = 0;
  public final String tag = this.getClass().getName();
  public final x_2 logger = new x_2(PersistenceHolder.class);
  public CoroutineContext coroutineContext;
  /**
   * Kept in a final field so that register and unregister get the same object. SharedPreferences
   * holds listeners weakly, so this field also keeps the listener reachable.
   */
  public final SharedPreferences.OnSharedPreferenceChangeListener prefListener = this::onSharedPreferenceChanged;

  public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
    Intrinsics.d(preferences, "preferences");
    Intrinsics.d(key, "key");
    j(key);
  }

  @Override
  public void accept(Object result) {
    Intrinsics.d(result, "result");
    // Only SelectionEvent results are handled; anything else is ignored.
    if (result instanceof SelectionEvent) {
      SelectionEvent event = (SelectionEvent) result;
      Preference preference = j(event.selectionKey);
      // The value is saved, and the row rebuilt, only when a(...) returns true for it.
      if(preference.a(event.selectionValue)) {
        AppPreferences.getPreferences().edit().putString(event.selectionKey, event.selectionValue.toString()).apply();
        refreshPreference(event.selectionKey);
      }
    }
  }
  @Override
  public void e(Preference preference) {
    // Only ListPreference rows open a dialog. The cast assumes the host is MainActivity.
    if(preference instanceof ListPreference) {
      ((MainActivity) getHostActivity()).showDialog(this, new DateTimePreference((ListPreference) preference));
    }
  }

  /**
   * The factories set the same layout and G before calling o(). List and text rows also pass "%s"
   * to L.
   */
  public final SwitchPreference createSwitchPreference(SettingsPreference<Boolean> pref) {
    Intrinsics.d(pref, "pref");
    SwitchPreference preference = new SwitchPreference(g.a, null);
    preference.J(pref.key);
    preference.y = pref.defaultValue;
    preference.I = R.layout.preference_layout;
    preference.G = false;
    preference.o();
    return preference;
  }

  public final ListPreference createListPreference(SettingsPreference<String> pref) {
    Intrinsics.d(pref, "pref");
    ListPreference preference = new ListPreference(g.a, null);
    preference.J(pref.key);
    preference.y = pref.defaultValue;
    preference.I = R.layout.preference_layout;
    preference.G = false;
    preference.o();
    preference.L("%s");
    return preference;
  }
  public final Preference findPreference(SettingsPreference<?> pref) {
    Intrinsics.d(pref, "pref");
    return j(pref.key);
  }
  public final Preference createTextPreference(String key) {
    Intrinsics.d(key, "key");
    Preference preference = new Preference(g.a, null);
    preference.J(key);
    preference.I = R.layout.preference_layout;
    preference.G = false;
    preference.o();
    preference.L("%s");
    return preference;
  }

  public final <S extends Fragment & TitledPreferenceHost> Preference
      createRouterPreference(Function0<? extends ScreenRoute<S>> routerProvider) {
    Preference preference = new Preference(g.a, null);
    preference.I = R.layout.preference_layout;
    preference.J = R.layout.widget_router;
    preference.G = false;
    preference.o();
    preference.l = new MenuItemClickListener(this, routerProvider);
    return preference;
  }
  public final Preference createCategory(CharSequence title) {
    Preference preference = new Preference(g.a, null);
    preference.I = R.layout.preference_category;
    preference.N(title);
    return preference;
  }
  /**
   * The theme is applied before super.onCreate so it is in place when the base class runs.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    Context context = requireContext();
    Intrinsics.c(context, "requireContext()");
    ThemeApplier.applyTheme(context);
    getViewModelProvider().g(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.d(view, "view");
    ((MainActivity) requireActivity()).applyScreenToolbar(this);
    CoroutineDispatcher dispatcher = Dispatchers.a;
    // A new context is built each time a view is created, so a recreated view does not reuse the
    // previous one.
    coroutineContext = e6.j_2.a.plus(h_2.a(null, 1, null));
    // Paired with the unregister in onDestroyView, so the listener is active only while a view
    // exists.
    AppPreferences.getPreferences().registerOnSharedPreferenceChangeListener(prefListener);
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public CharSequence getTitle() {
    return getScreenTag();
  }
  /**
   * Removes the row from g.e while holding the screen's lock, then re-adds it with R so it shows
   * the newly saved value.
   */
  public final void refreshPreference(String key) {
    Intrinsics.d(key, "key");
    Preference preference = j(key);
    PreferenceScreen screen = g.e;
    synchronized (screen) {
      preference.y();
      if (preference.M == screen) {
        preference.M = null;
      }
      if (screen.P.remove(preference)) {
        String key2 = preference.r;
        if (key2 != null) {
          screen.U.put(key2, preference.e());
          // removeCallbacks before post keeps at most one copy of the runnable queued.
          Handler handler = screen.V;
          Runnable runnable = screen.W;
          handler.removeCallbacks(runnable);
          handler.post(runnable);
        }
        if (screen.S) {
          preference.v();
        }
      }
    }
    // q() and the re-add run outside the synchronized block.
    screen.q();
    g.e.R(preference);
  }

  @Override
  public final CoroutineContext getCoroutineContext() {
    CoroutineContext coroutineContext = this.coroutineContext;
    if(coroutineContext != null) {
      return coroutineContext;
    }
    // Reached only before onViewCreated sets the field; throw null always throws, so this path
    // never returns.
    Intrinsics.h("coroutineContext");
    throw null;
  }

  public x_2 getViewModelProvider() {
    return logger;
  }

  public String getScreenTag() {
    return tag;
  }

  public final ActivityHost getHostActivity() {
    return (MainActivity) requireActivity();
  }

  @Override
  public void onDestroyView() {
    // Here h_2.c and the unregister run before super.onDestroyView; BaseFragment calls super
    // first.
    h_2.c(this, null, 1);
    AppPreferences.getPreferences().unregisterOnSharedPreferenceChangeListener(prefListener);
    super.onDestroyView();
  }
}
