/*
 * Listens for global layout passes and keeps a NavigationView's inset drawing in line with where
 * it sits on screen. The top inset is drawn only when the view starts at screen y 0. The bottom
 * inset is drawn only when the view is as tall as the activity content and the navigation bar
 * colour is not fully transparent.
 */
package ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.ViewTreeObserver;

import com.google.android.material.navigation.NavigationView;

public class NavigationInsetsListener implements ViewTreeObserver.OnGlobalLayoutListener {

  public final NavigationView navigationView;

  public NavigationInsetsListener(NavigationView navigationView) {
    this.navigationView = navigationView;
  }

  @Override
  public void onGlobalLayout() {
    // getLocationOnScreen fills the array with x then y, so index 1 is the top edge; 0 means the
    // view touches the top of the screen.
    navigationView.getLocationOnScreen(navigationView.p);
    boolean isNavigationViewAtTopOfWindow = navigationView.p[1] == 0;
    // The update on m runs only when the top state has changed, which avoids repeating it on every
    // layout pass.
    if (navigationView.m.v != isNavigationViewAtTopOfWindow) {
      navigationView.m.v = isNavigationViewAtTopOfWindow;
      navigationView.m.o();
    }
    navigationView.setDrawTopInsetForeground(isNavigationViewAtTopOfWindow);
    Context context = navigationView.getContext();
    Activity activity = null;
    // Walks down the wrapper chain until an Activity is found. If none is found, the bottom inset
    // setting is left unchanged.
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        activity = (Activity) context;
        break;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    if (activity != null) {
      boolean isNavigationViewAsTallAsParent =
          activity.findViewById(android.R.id.content).getHeight() == navigationView.getHeight();
      // Color.alpha is 0 only for a fully transparent bar, so any visible bar colour makes this
      // true.
      boolean isNavigationBarTranslucent =
          Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
      navigationView.setDrawBottomInsetForeground(
          isNavigationViewAsTallAsParent && isNavigationBarTranslucent);
    }
  }
}
