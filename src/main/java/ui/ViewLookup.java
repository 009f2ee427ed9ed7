/*
 * Supplies views by id with a cache; viewById returns a new property on each call, and each
 * property reads and fills the map that getViewCache returns.
 */
package ui;

import android.view.View;

import java.util.Map;

public interface ViewLookup {

    final class ViewProperties {

        public static <T extends View> ViewFinder.ViewIdProperty<T> viewById(ViewLookup _this,
                                                                             int id) {
            return new ViewFinder.ViewIdProperty<>(id, _this);
        }
    }

    /**
     * The same property for Kotlin's `by viewById(id)`.
     */
    default <T extends View> ViewFinder.ViewIdProperty<T> viewById(int id) {
        return ViewProperties.viewById(this, id);
    }

    Map<Integer, View> getViewCache();

    View findViewById2(int id);
}
