/*
 * Keyed collection interface: get looks an element up by key, minusKey removes one, plus merges
 * two collections and fold visits the elements. A single a_2 element acts as a collection of just
 * itself, and a_3 holds the shared one-element versions of these operations.
 */
package k5;

import r5.p_2;
import kotlin.jvm.internal.Intrinsics;

public interface f_2 {
    <R> R fold(R initial, p_2<? super R, ? super a_2, ? extends R> operation);

    <E extends a_2> E get(b_2<E> key);

    f_2 minusKey(b_2<?> key);

    f_2 plus(f_2 context);

    interface a_2 extends f_2 {

        final class a_3 {
            public static f_2 d(f_2.a_2 element, f_2 context) {
                Intrinsics.checkNotNullParameter(context, "context");
                // Folding adds each element of context onto this one through g_2.h, so an element
                // from context replaces an earlier element with the same key.
                return context == h_2.g ? element : (f_2) context.fold(element, g_2.h);
            }

            public static <R> R a(f_2.a_2 element, R initial, p_2<? super R, ? super f_2.a_2, ? extends R> operation) {
                Intrinsics.checkNotNullParameter(operation, "operation");
                // A single element folds by applying operation once, to initial and itself.
                return operation.n(initial, element);
            }

            public static <E extends f_2.a_2> E b(f_2.a_2 element, f_2.b_2<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Keys are compared with areEqual, not identity.
                return Intrinsics.areEqual(element.getKey(), key) ? (E) element : null;
            }

            public static f_2 c(f_2.a_2 element, f_2.b_2<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                return Intrinsics.areEqual(element.getKey(), key) ? h_2.g : element;
            }
        }

        @Override
        <E extends f_2.a_2> E get(f_2.b_2<E> key);

        f_2.b_2<?> getKey();
    }

    interface b_2<E extends a_2> {
    }
}
