/*
 * Provides static text helpers that extend the number parsers through StringNumbers, so callers
 * reach them all through one class. isBlank scans characters, and regionMatches chooses between
 * the two String.regionMatches overloads.
 */
package search;

import kotlin.collections.IntIterator;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import ranges.IntProgression;
import util.ranges.IntProgressionIterator;
import util.ranges.IntRange;

import kotlin.text.CharsKt;

/**
 * A set of extension functions on Strings
 */
public class Strings extends StringNumbers {

    /**
     * Empty text and text made only of whitespace, as judged by CharsKt.isWhitespace, are blank.
     * The scan stops at the first character that is not whitespace.
     */
    public static final boolean isBlank(CharSequence $this$isBlank) {
        Intrinsics.checkNotNullParameter($this$isBlank, "$this$isBlank");
        int length = $this$isBlank.length();
        boolean result = false;
        // Empty text returns true without scanning.
        if (length != 0) {
            IntProgression indices = new IntRange(0, $this$isBlank.length() - 1);
            int allWhitespace;
            decided: {
                scanned: {
                    // The range is never empty here because length is nonzero; the Collection
                    // check only matters for progressions that are collections.
                    if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                        Iterator iterator = indices.iterator();
                        do {
                            if (!((IntProgressionIterator) iterator).hasNext) {
                                break scanned;
                            }
                        } while (CharsKt.isWhitespace($this$isBlank.charAt(((IntIterator) iterator).nextInt())));
                        // A non-whitespace character was found, so the text is not blank. For
                        // example, "  a" stops at index 2 and returns false.
                        allWhitespace = 0;
                        break decided;
                    }
                }
                // Every index was whitespace, so the method returns true.
                allWhitespace = 1;
            }
            if (allWhitespace == 0) {
                return result;
            }
        }
        return true;
    }

    public static final boolean regionMatches(String
        $this$regionMatches, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase) {
        Intrinsics.checkNotNullParameter($this$regionMatches, "$this$regionMatches");
        Intrinsics.checkNotNullParameter(other, "other");
        // String.regionMatches returns false rather than throwing for out-of-range offsets or
        // lengths.
        return !ignoreCase ? $this$regionMatches.regionMatches(thisOffset, other, otherOffset, length) : $this$regionMatches.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }
}
