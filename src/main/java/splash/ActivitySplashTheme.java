/*
 * Skips the splash attributes and only switches the activity to its post-splash theme, using a
 * fresh TypedValue.
 */
package splash;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;

public final class ActivitySplashTheme extends SplashTheme {
   @Override
   public void applyTheme() {
      Resources.Theme theme = this.activity.getTheme();
      this.applyPostSplashTheme(theme, new TypedValue());
   }

   public ActivitySplashTheme(Activity activity) {
      super(activity);
   }
}
