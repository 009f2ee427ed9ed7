package j5;

import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * kotlin.collections.ArraysKt under the short name the rebuilt code calls: A is single, x is
 * asList, C is plus.
 */
public final class a_2 {
    public static int A(int[] array) {
        return ArraysKt.single(array);
    }

    public static <T> List<T> x(T[] array) {
        return ArraysKt.asList(array);
    }

    public static byte[] C(byte[] first, byte[] second) {
        return ArraysKt.plus(first, second);
    }
}
