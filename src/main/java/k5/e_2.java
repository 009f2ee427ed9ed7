/*
 * Element type of f_2 keyed by the singleton a_2.g, which g_2 uses to find such an element and
 * place it last.
 */
package k5;

public interface e_2 extends f_2.a_2 {
    int c = begin$c();

    final class a_2 implements f_2.b_2<e_2> {
        public static final e_2.a_2 g = new e_2.a_2();
    }

    static int begin$c() {
        return 0;
    }

    void r(d_2<?> continuation);

    <T> d_2<T> t(d_2<? super T> continuation);
}
