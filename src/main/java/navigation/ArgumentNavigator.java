package navigation;

import androidx.fragment.app.Fragment;

/**
 * A navigator whose target reads argument through PendingResult once it is shown.
 */
public abstract class ArgumentNavigator<S, A> extends Navigator<S> {
    public final Object argument;

    protected ArgumentNavigator(Fragment target, Object argument) {
        super(target);
        this.argument = argument;
    }
}
