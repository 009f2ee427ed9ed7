package u4;

import com.squareup.sqldelight.Transacter;

import kotlin.jvm.functions.Function1;

/**
 * SQLDelight's Transacter under the short name the rebuilt code calls: a_2.a is
 * transactionWithResult with its default noEnclosing argument.
 */
public interface d_2 {
    final class a_2 {
        public static Object a(Transacter transacter, boolean noEnclosing, Function1 body, int mask, Object unused) {
            return transacter.transactionWithResult((mask & 1) == 0 && noEnclosing, body);
        }
    }
}
