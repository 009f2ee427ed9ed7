/*
 * Parses decimal strings into Integer or Long and returns null instead of throwing on empty,
 * malformed or overflowing input. Both methods use the same scheme: an optional leading sign, then
 * digits added up as a negative number, with overflow checked before each multiply and add.
 */
package search;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.CharsKt;

public class StringNumbers extends StringsBase {

    /**
     * Example: "-12" gives -12, while "", "-", "+" and "1a" all give null.
     */
    public static final Integer toIntOrNull(String $this$toIntOrNull) {
        Intrinsics.checkNotNullParameter($this$toIntOrNull, "$this$toIntOrNull");
        Intrinsics.checkNotNullParameter($this$toIntOrNull, "$this$toIntOrNull");
        CharsKt.checkRadix(10);
        int length = $this$toIntOrNull.length();
        Integer result = null;
        if (length != 0) {
            int value = 0;
            char firstChar = $this$toIntOrNull.charAt(0);
            int negative = 1;
            // -2147483647 lets an unsigned or plus-signed result be negated without overflow. A
            // leading minus widens the limit to Integer.MIN_VALUE.
            int limit = -2147483647;
            int start;
            // '+' and '-' sort below '0', so any other character below '0' is rejected here, and a
            // lone sign returns null.
            if ((firstChar < '0' ? -1 : firstChar == '0' ? 0 : 1) < 0) {
                if (length == 1) {
                    return result;
                }
                if (firstChar == '-') {
                    limit = Integer.MIN_VALUE;
                    start = 1;
                } else {
                    if (firstChar != '+') {
                        return result;
                    }
                    start = 1;
                    negative = 0;
                }
            } else {
                start = 0;
                negative = 0;
            }
            // Integer.MIN_VALUE / 36
            int limitBeforeMul = -59652323;
            for (; start < length; start++) {
                // Character.digit accepts any Unicode decimal digit, not just ASCII 0 to 9.
                int digit = Character.digit((int) $this$toIntOrNull.charAt(start), 10);
                if (digit < 0) {
                    return result;
                }
                // The coarse bound is replaced by limit / 10, which is -214748364 for either sign,
                // the first time value drops below it. Falling below again means overflow.
                if (value < limitBeforeMul) {
                    if (limitBeforeMul != -59652323) {
                        return result;
                    }
                    limitBeforeMul = limit / 10;
                    if (value < limitBeforeMul) {
                        return result;
                    }
                }
                int scaled = value * 10;
                // Example: for "2147483648", value is -214748364 before the last digit; scaled is
                // -2147483640, and limit + 8 is -2147483639, so the result is null. For
                // "-2147483648" the limit is MIN_VALUE, so the same check passes.
                if (scaled < limit + digit) {
                    return result;
                }
                value = scaled - digit;
            }
            // The value is accumulated as a negative number.
            return negative != 0 ? Integer.valueOf(value) : Integer.valueOf(-value);
        }
        return result;
    }

    /**
     * Same scheme as toIntOrNull with long limits. For example, "9223372036854775808" gives null
     * and "-9223372036854775808" gives Long.MIN_VALUE.
     */
    public static final Long toLongOrNull(String $this$toLongOrNull) {
        CharsKt.checkRadix(10);
        int length = $this$toLongOrNull.length();
        Long result = null;
        if (length != 0) {
            int start = 0;
            char firstChar = $this$toLongOrNull.charAt(0);
            int negative = 1;
            // Negating this limit gives Long.MAX_VALUE; a leading minus widens the limit to
            // Long.MIN_VALUE.
            long limit = -9223372036854775807L;
            if ((firstChar < '0' ? -1 : firstChar == '0' ? 0 : 1) < 0) {
                if (length == 1) {
                    return result;
                }
                if (firstChar == '-') {
                    limit = Long.MIN_VALUE;
                    start = 1;
                } else {
                    if (firstChar != '+') {
                        return result;
                    }
                    negative = 0;
                    start = 1;
                }
            } else {
                negative = 0;
            }
            long value = 0L;
            // Long.MIN_VALUE / 36
            long limitBeforeMul = -256204778801521550L;
            for (; start < length; start++) {
                int digit = Character.digit((int) $this$toLongOrNull.charAt(start), 10);
                if (digit < 0) {
                    return result;
                }
                if (value < limitBeforeMul) {
                    if (limitBeforeMul != -256204778801521550L) {
                        return result;
                    }
                    limitBeforeMul = limit / 10;
                    if (value < limitBeforeMul) {
                        return result;
                    }
                }
                long scaled = value * 10;
                long digitValue = digit;
                if (scaled < limit + digitValue) {
                    return result;
                }
                value = scaled - digitValue;
            }
            // The value is accumulated as a negative number.
            return negative != 0 ? Long.valueOf(value) : Long.valueOf(-value);
        }
        return result;
    }
}
