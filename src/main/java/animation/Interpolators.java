package animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import interpolator.StandardAccelerateInterpolator;
import interpolator.StandardCurveInterpolator;
import interpolator.StandardDecelerateInterpolator;
import math.MathUtils;

public class Interpolators {

    /**
     * Passes end, start, fraction, start to MathUtils.interpolate, the same order
     * GammaColorEvaluator uses.
     */
    public static float lerp(float startValue, float endValue, float fraction) {

        return MathUtils.interpolate(endValue, startValue, fraction, startValue);
    }

    /**
     * Shared instances reused by all callers instead of allocating one per animation.
     */
    public static final TimeInterpolator LINEAR = new LinearInterpolator();

    public static final TimeInterpolator STANDARD_ACCELERATE = new StandardAccelerateInterpolator();

    public static final TimeInterpolator STANDARD_DECELERATE = new StandardDecelerateInterpolator();

    public static final TimeInterpolator STANDARD = new StandardCurveInterpolator();

    public static final TimeInterpolator DECELERATE = new DecelerateInterpolator();
}
