package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.alrevex.privatenote.R;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Theme overlay utils for controlling which themes are used when they differ from a given {@link
 * android.content.Context#getTheme() theme}.
 */
public class ThemeOverlays {

 

  public static final int[] THEME_ATTRS = {
      android.R.attr.theme, R.attr.theme
  };

  public static final int[] OVERLAY_ATTRS = {
      R.attr.materialThemeOverlay
  };

 
  public static  Context wrapWithOverlay(
      Context context,
      AttributeSet attrs,
      int defAttrStyle,
      int defStyleRes) {
    TypedArray overlayArray = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defAttrStyle,
        defStyleRes);
    int themeOverlay = overlayArray.getResourceId(0,
        0);
    // The TypedArray is recycled before wrapping and is not read afterwards.
    overlayArray.recycle();
        
    // Wraps only when an overlay is set and the context is not already a ContextThemeWrapper with that
    // same overlay. This keeps the same overlay from stacking.
    if (!(context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == themeOverlay) 
        && themeOverlay != 0) {
      Context wrapped = new ContextThemeWrapper(context, themeOverlay);

      // the theme attributes are read from the original context
      TypedArray ta = context.obtainStyledAttributes(attrs, THEME_ATTRS);
      int themeAttr = ta.getResourceId(0, 0);
      int fallback = ta.getResourceId(1, 0);
      ta.recycle();
      // android:theme takes precedence. The app theme attribute is used only when android:theme is
      // absent.
      themeAttr = themeAttr == 0 ? fallback : themeAttr;
      if (themeAttr != 0) {
        // force=true lets the theme attribute override values the overlay set.
        wrapped.getTheme()
            .applyStyle(themeAttr, true);
      }
      return wrapped;
    }
    return context;
  }
}
