package navigation;

import androidx.fragment.app.Fragment;

/**
 * The activity that shows screens and dialogs (MainActivity).
 */
public interface ActivityHost {
    void showFragment(Navigator<?> navigator);

    /**
     * The dialog is shown as a child of parentFragment, which receives its result.
     */
    void showDialogFragment(Fragment parentFragment, Navigator<?> navigator);

    void resetToFragment(Navigator<?> navigator);
}
