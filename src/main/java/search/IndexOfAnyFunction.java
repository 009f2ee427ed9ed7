package search;

import core.LabelCount;

import function.Function2;

import intrinsics.Intrinsics;

import support.Lambda;

/**
 * From a start index, this finds the next occurrence of any captured char. It returns a LabelCount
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
        LabelCount<Integer, Integer> var = index < 0 ? null : new LabelCount<Integer, Integer>(
                index, 1);
        return var;
    }

    public IndexOfAnyFunction(char[] $captured_local_variable$0, boolean $captured_local_variable$1) {
        super(2);
        this.chars = $captured_local_variable$0;
        this.ignoreCase = $captured_local_variable$1;
    }
}
