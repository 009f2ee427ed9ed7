package ui;


/**
 * Gives access to a view-model through its host.
 *
 * @param <T> The type of ViewModel
 */
public interface ViewModelHolder<T extends BaseViewModel> {

  final class ViewModelAccessor
  {

    public static <T extends BaseViewModel> T getViewModel(ViewModelHolder<T> _this)
    {
      ViewModelKey host = _this.getViewModelKey();
      // Unchecked cast. host.getViewModel() must return a T, or the caller fails with ClassCastException.
      return (T) host.getViewModel();
    }
  }

  ViewModelKey getViewModelKey();
}
