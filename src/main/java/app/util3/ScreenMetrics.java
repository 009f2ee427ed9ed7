/*
 * Reads the window's default display metrics once, at construction. It keeps the height in pixels
 * and the height and width in dp, converted with pxToDp. The height field repeats heightDp.
 */
package app.util3;

import android.util.DisplayMetrics;
import android.view.Window;

import app.util4.AppUtilsKt;

public final class ScreenMetrics {
    public final int heightDp;
    public final int height;
    public final int heightPx;
    public final int widthDp;

    public ScreenMetrics(Window window) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics reports the app's usable area, which on many devices leaves out the system
        // bars.
        window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.heightPx = displayMetrics.heightPixels;
        int widthPx = displayMetrics.widthPixels;
        this.heightDp = AppUtilsKt.pxToDp(this.heightPx);
        this.height = this.heightDp;
        this.widthDp = AppUtilsKt.pxToDp(widthPx);
        window.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int realHeightPx = displayMetrics.heightPixels;
        int realWidthPx = displayMetrics.widthPixels;
        AppUtilsKt.pxToDp(realHeightPx);
        AppUtilsKt.pxToDp(realWidthPx);
    }
}
