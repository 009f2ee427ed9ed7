package animation;

import android.animation.TypeEvaluator;

import math.MathUtils;

/**
 * Evaluates between colors.
 *
 * <p>Interpolates between two colors in a gamma corrected color space.
 */
public class GammaColorEvaluator implements TypeEvaluator {

    public static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();

    /**
     * Colour channels are decoded with exponent 2.2 and encoded with 1/2.2 around the blend.
     */
    private static final double GAMMA = 2.2;

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // startValue and endValue must be Integer ARGB colours, or the cast throws
        // ClassCastException.
        int startColorInt = (Integer) startValue;
        // Alpha is not gamma-decoded; it blends directly in the 0..1 range.
        float startA = ((startColorInt >> 24) & 0xff) / 255f;
        // e.g. channel 128: 128/255 ≈ 0.502, and 0.502^2.2 ≈ 0.22.
        float startR = (float) Math.pow(((startColorInt >> 16) & 0xff) / 255f, GAMMA);
        float startG = (float) Math.pow(((startColorInt >> 8) & 0xff) / 255f, GAMMA);
        float startB = (float) Math.pow((startColorInt & 0xff) / 255f, GAMMA);

        int endColorInt = (Integer) endValue;
        float endA = ((endColorInt >> 24) & 0xff) / 255f;
        float endR = (float) Math.pow(((endColorInt >> 16) & 0xff) / 255f, GAMMA);
        float endG = (float) Math.pow(((endColorInt >> 8) & 0xff) / 255f, GAMMA);
        float endB = (float) Math.pow((endColorInt & 0xff) / 255f, GAMMA);

        // Interpolate all components in linear space using the supplied fraction.
        float fA = MathUtils.interpolate(endA, startA, fraction, startA);
        float fR = MathUtils.interpolate(endR, startR, fraction, startR);
        float fG = MathUtils.interpolate(endG, startG, fraction, startG);
        float fB = MathUtils.interpolate(endB, startB, fraction, startB);

        // Convert back from linear space to sRGB space.
        fR = (float) Math.pow(fR, 1.0 / GAMMA) * 255f;
        fG = (float) Math.pow(fG, 1.0 / GAMMA) * 255f;
        fB = (float) Math.pow(fB, 1.0 / GAMMA) * 255f;

        // Combine all components to integer space.
        return Math.round(fA * 255f) << 24 | Math.round(fR) << 16 | Math.round(fG) << 8 | Math.round(fB);
    }
}
