package ui;

import androidx.appcompat.widget.x_2;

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
      x_2 host = _this.getViewModelKey();
      // Unchecked cast. host.e() must return a T, or the caller fails with ClassCastException.
      return (T) host.e();
    }
  }

  final class DefaultImpls { public static <T extends BaseViewModel> T getViewModel(ViewModelHolder<T> h) { return ViewModelAccessor.getViewModel(h); } }

  x_2 getViewModelKey();
}
