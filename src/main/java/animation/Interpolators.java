/*
 * Shared timing curves and a float blend helper for animations; each curve constant is one
 * instance, built when the class loads and handed to every caller that reads it.
 */
package animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import math.MathUtils;

public class Interpolators {

    public static float lerp(float startValue, float endValue, float fraction) {

        // Passes end first, then start, the fraction and start again, the same argument order
        // GammaColorEvaluator uses when it calls MathUtils.interpolate.
        return MathUtils.interpolate(endValue, startValue, fraction, startValue);
    }

    public static final TimeInterpolator LINEAR = new LinearInterpolator();

    public static final TimeInterpolator STANDARD_ACCELERATE = new FastOutLinearInInterpolator();

    public static final TimeInterpolator STANDARD_DECELERATE = new LinearOutSlowInInterpolator();

    public static final TimeInterpolator STANDARD = new FastOutSlowInInterpolator();

    public static final TimeInterpolator DECELERATE = new DecelerateInterpolator();
}
