package ui;

import android.view.View;

import java.util.Map;

public interface ViewLookup {

    final class ViewProperties {

        /**
         * The returned property resolves the id on first read and caches it in getViewCache.
         */
        public static <T extends View> ViewFinder.ViewIdProperty<T> viewById(ViewLookup _this,
                                                                             int id) {
            return new ViewFinder.ViewIdProperty<>(id, _this);
        }

        public static final class ViewBinder { public static <T extends View> ViewFinder.ViewIdProperty<T> viewById(ViewLookup l, int id) { return ViewProperties.viewById(l, id); } }

        public static final class DefaultImpls { public static <T extends View> ViewFinder.ViewIdProperty<T> viewById(ViewLookup l, int id) { return ViewProperties.viewById(l, id); } }
    }

    /**
     * The same property for Kotlin's `by viewById(id)`.
     */
    default <T extends View> ViewFinder.ViewIdProperty<T> viewById(int id) {
        return ViewProperties.viewById(this, id);
    }

    final class DefaultImpls { public static <T extends View> ViewFinder.ViewIdProperty<T> viewById(ViewLookup l, int id) { return ViewProperties.viewById(l, id); } }

    static <T extends View> ViewFinder.ViewIdProperty<T> viewById(ViewLookup l, int id) { return ViewProperties.viewById(l, id); }

    final class Defaults { public static <T extends View> ViewFinder.ViewIdProperty<T> viewById(ViewLookup l, int id) { return ViewProperties.viewById(l, id); } }

    Map<Integer, View> getViewCache();

    /**
     * Called only when the cache holds no view for the id.
     */
    View findViewById2(int id);
}
