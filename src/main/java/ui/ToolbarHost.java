package ui;

import android.view.MenuItem;

import app.settings.TitledPreferenceHost;
import kotlin.jvm.functions.Function1;

/**
 * The activity's toolbar as the screens use it (MainActivity).
 */
public interface ToolbarHost {
    void setMenuItemClickHandler(Function1<? super MenuItem, Boolean> handler);

    void applyScreenToolbar(TitledPreferenceHost screen);
}
