/*
 * Holds two constant arrays of integer identifiers as public static fields.
 */
package app.styles;

public final class StyleAttrs {
    public static final int[] firstIds = {2130969080, 2130969440};
    public static final int[] secondIds = {16842931, 2130969089, 2130969090, 2130969091, 2130969140, 2130969150, 2130969151};
}
