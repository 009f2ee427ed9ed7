package ui;

import android.view.View;

/**
 * Another name of ViewLookup.ViewProperties.viewById.
 */
public final class ViewBinder {
    public static <T extends View> ViewFinder.ViewIdProperty<T> bind(ViewLookup l, int id) { return ViewLookup.ViewProperties.viewById(l, id); }
}
