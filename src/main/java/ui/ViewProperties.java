package ui;

import android.view.View;

/**
 * Other names of ViewLookup.ViewProperties.viewById (inside a ViewLookup, ViewProperties means ViewLookup.ViewProperties).
 */
public final class ViewProperties {

    public static final class ViewBinder { public static <T extends View> ViewFinder.ViewIdProperty<T> viewById(ViewLookup l, int id) { return ViewLookup.ViewProperties.viewById(l, id); } }

    public static final class DefaultImpls { public static <T extends View> ViewFinder.ViewIdProperty<T> viewById(ViewLookup l, int id) { return ViewLookup.ViewProperties.viewById(l, id); } }
}
