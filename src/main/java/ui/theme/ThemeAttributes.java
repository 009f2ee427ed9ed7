/*
 * Holds two public four-entry int arrays that share their last three values and differ only in the
 * first.
 */
package ui.theme;

public final class ThemeAttributes {

    public static final int primaryAttrs[] = new int[]{
            2130969411,
            2130969413,
            2130969414,
            2130969415
    };
    public static final int secondaryAttrs[] = new int[]{
            2130969412,
            2130969413,
            2130969414,
            2130969415
    };
}
