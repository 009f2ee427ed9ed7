package base;

/**
 * The dialogs that the first commit declares on this name: the same base as BaseDialogFragment.
 */
public abstract class BaseDialogFragment2 extends BaseDialogFragment {
    public BaseDialogFragment2(int layoutRes) {
        super(layoutRes);
    }
}
