package navigation;

import androidx.fragment.app.Fragment;

/**
 * A screen or dialog to open: the host (MainActivity) shows target.
 */
public abstract class Navigator<S> {
    /**
     * The argument for the next fragment to be loaded.
     */
    public static Object pendingArgument;

    public final Fragment target;

    protected Navigator(Fragment target) {
        this.target = target;
    }
}
