package util.text;

import kotlin.text.StringsKt;

/** kotlin.text.StringsKt.trimMargin with its default "|" prefix (mask bit 1), as the rebuilt models call it. */
public final class MarginTrimmer {
    public static String trimMargin(String text, String marginPrefix, int mask) {
        return StringsKt.trimMargin(text, (mask & 1) != 0 ? "|" : marginPrefix);
    }
}
