/*
 * Draws a circle centered in its bounds, filled with the given color. When strokeWidth is nonzero
 * it also draws an outline in black or white, whichever contrasts with the fill.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.util.UiHelper;

public class RingDrawable extends Drawable {
    public int radius = 0;
    public int strokeWidth = 0;
    public final Paint fillPaint;
    public final Paint strokePaint;

    public RingDrawable(int color) {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(color);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A dark fill gets a white outline and a light fill gets a black one.
        strokePaint.setColor(UiHelper.isDarkColor(color) ? Color.WHITE : Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The radius is half the shorter side, so 100x60 bounds give 30 and the circle always fits
        // inside them.
        radius = Math.min(bounds.width(), bounds.height()) / 2;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (strokeWidth != 0) {
            // With a stroke, the fill and the outline share radius minus strokeWidth, so radius 30
            // with strokeWidth 4 draws both at 26.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius - strokeWidth, fillPaint);
        }
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), strokeWidth != 0 ? radius - strokeWidth : radius, strokeWidth != 0 ? strokePaint : fillPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the fill paint takes the alpha; the outline paint keeps its own.
        fillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
    }
}
