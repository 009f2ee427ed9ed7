package search;

import kotlin.Pair;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

/**
 * From a start index, this finds the next occurrence of any captured char. It returns a Pair
 * of that index and 1, or null when no match remains.
 */
public final class IndexOfAnyFunction extends Lambda implements Function2 {
    public final char[] chars;
    public final boolean ignoreCase;

    @Override
    public Object invoke(Object o, Object o1) {
        CharSequence receiver = (CharSequence) o;
        int startIndex = ((Number) o1).intValue();
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        int index = StringsKt.indexOfAny(receiver, this.chars, startIndex, this.ignoreCase);
        Pair<Integer, Integer> var = index < 0 ? null : new Pair<Integer, Integer>(
                index, 1);
        return var;
    }

    public IndexOfAnyFunction(char[] $captured_local_variable$0, boolean $captured_local_variable$1) {
        super(2);
        this.chars = $captured_local_variable$0;
        this.ignoreCase = $captured_local_variable$1;
    }
}
