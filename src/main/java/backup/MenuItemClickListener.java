/*
 * One class that serves two listener roles chosen by constructor: given a fragment and a navigator
 * factory it handles a preference click, and given two callbacks it handles popup menu items. The
 * fields action and target hold different types in each role, and each method casts them to what
 * its constructor stored, so calling the other role's method fails with ClassCastException.
 */
package backup;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.preference.Preference;

import navigation.ActivityHost;
import navigation.Navigator;
import app.settings.BasePreferenceFragment;

import com.alrevex.privatenote.R;
import com.alrevex.privatenote.core.MainActivity;

import kotlin.jvm.functions.Function0;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener, Preference.OnPreferenceClickListener {
    public final Function0 action;
    public final Object target;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        BasePreferenceFragment fragment = (BasePreferenceFragment) this.target;
        Function0 navigator = this.action;
        ActivityHost host = fragment.getHostActivity();
        // The factory runs on every click to produce the destination, and the host activity must
        // be a MainActivity.
        Navigator destination = (Navigator) navigator.invoke();
        ((MainActivity) host).navigateTo(destination);
        // Returning false leaves the click marked as not handled.
        return false;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Function0 onRestore = this.action;
        Function0 onDelete = (Function0) this.target;
        // A null item gives a null id, so neither callback runs.
        Integer itemId = item == null ? null : item.getItemId();
        if (itemId != null && itemId == R.id.action_restore) {
            onRestore.invoke();
        } else {
            if (itemId != null && itemId == R.id.action_delete) {
                onDelete.invoke();
            }
        }

        // Returns true for every item, including ids matching neither action.
        return true;
    }

    public MenuItemClickListener(BasePreferenceFragment fragment, Function0 navigator) {
        this.target = fragment;
        this.action = navigator;
    }

    public MenuItemClickListener(Function0 onRestore, Function0 onDelete) {
        this.action = onRestore;
        this.target = onDelete;
    }
}
