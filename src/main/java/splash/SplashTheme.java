/*
 * Reads the splash attributes into one shared TypedValue, which applyPostSplashTheme then reuses
 * for its own lookup.
 */
package splash;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;

import com.alrevex.privatenote.R;

/**
 * Resolves the splash screen attributes of the activity's theme, then switches
 * the activity to the post-splash theme.
 */
public class SplashTheme {
   public final Activity activity;

   public SplashTheme(Activity activity) {
      this.activity = activity;
   }
   
   public void applyTheme() {
      TypedValue value = new TypedValue();
      Resources.Theme theme = activity.getTheme();
      theme.resolveAttribute(R.attr.windowSplashScreenBackground, value, true);
      // The animated icon drawable is loaded only when the attribute resolves, and the loaded
      // drawable is discarded.
      if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, value, true)) {
         theme.getDrawable(value.resourceId);
      }
      
      theme.resolveAttribute(R.attr.splashScreenIconSize, value, true);

      applyPostSplashTheme(theme, value);
   }

   public final void applyPostSplashTheme(Resources.Theme theme, TypedValue value) {
      // The theme changes only when the attribute resolves to a nonzero resource id; otherwise the
      // activity keeps its current theme.
      if (theme.resolveAttribute(R.attr.postSplashScreenTheme, value, true)) {
         int themeRes = value.resourceId;
         if (themeRes != 0) {
            activity.setTheme(themeRes);
         }
      }
   }
}
