package t1;

/**
 * kotlin.jvm.internal.Intrinsics under the other short name the rebuilt code calls (see d_2).
 */
public final class Intrinsics {
    public static boolean a(Object first, Object second) {
        return d_2.a(first, second);
    }

    public static void c(Object value, String expression) {
        d_2.c(value, expression);
    }

    public static void d(Object value, String paramName) {
        d_2.d(value, paramName);
    }

    public static String g(String first, Object second) {
        return d_2.g(first, second);
    }

    public static void h(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }
}
