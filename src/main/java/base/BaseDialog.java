package base;

/**
 * The dialogs that the first commit declares on this name: the same base as BaseDialogFragment.
 */
public abstract class BaseDialog extends BaseDialogFragment {
    public BaseDialog(int layoutRes) {
        super(layoutRes);
    }
}
