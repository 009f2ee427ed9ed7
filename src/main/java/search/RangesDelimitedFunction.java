/*
 * Holds a captured text and hands each IntRange it is given, together with that text, to
 * StringsKt.rangesDelimitedBy, returning that result unchanged.
 */
package search;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import util.ranges.IntRange;

import kotlin.jvm.internal.Lambda;

public final class RangesDelimitedFunction extends Lambda implements Function1 {
    public final CharSequence input;

    @Override
    public Object invoke(Object o) {
        IntRange it = (IntRange) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return StringsKt.rangesDelimitedBy(this.input, it);
    }

    public RangesDelimitedFunction(CharSequence $captured_local_variable$0) {
        super(1);
        this.input = $captured_local_variable$0;
    }
}
