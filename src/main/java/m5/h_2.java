package m5;

import s5.s_2;

public abstract class h_2 extends c_2 implements s5.e_2<Object> {
    public final int j;

    @Override
    public String toString() {
        return g == null ? s_2.a.a(this) : super.toString();
    }

    /**
     * i is stored as j and returned by f; both toast coroutines pass 2.
     */
    public h_2(int i, k5.d_2<Object> continuation) {
        super(continuation);
        this.j = i;
    }

    @Override
    public int f() {
        return j;
    }
}
