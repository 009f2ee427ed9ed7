/*
 * Combining step for fold in f_2 plus. It adds element to the accumulated acc after dropping any
 * entry of acc with the same key. Any element stored under e_2.a_2.g is taken out and passed last
 * to the outer c_2.
 */
package k5;

import r5.p_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class g_2 extends Lambda implements p_2 {
    public static final g_2 h = new g_2();

    public g_2() {
        super(2);
    }

    @Override
    public Object n(Object first, Object second) {
        f_2 acc = (f_2) first;
        f_2.a_2 element = (f_2.a_2) second;
        f_2 result = element;
        Intrinsics.checkNotNullParameter(acc, "acc");
        Intrinsics.checkNotNullParameter(result, "element");
        f_2 remaining = acc.minusKey(element.getKey());
        // When acc held only element's key, the result is element alone.
        if (remaining != h_2.g) {
            int i = e_2.c;
            e_2.a_2 interceptorKey = e_2.a_2.g;
            e_2 interceptor = remaining.get(interceptorKey);
            if (interceptor == null) {
                result = new c_2(remaining, element);
            } else {
                f_2 rest = remaining.minusKey(interceptorKey);
                // If only the e_2 element remains besides element, the two are combined directly.
                // Otherwise rest and element are nested first and the e_2 element is added
                // outermost.
                if (rest == h_2.g) {
                    result = new c_2(result, interceptor);
                } else {
                    result = new c_2(new c_2(rest, element), interceptor);
                }
            }
        }
        return result;
    }
}
