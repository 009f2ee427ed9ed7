package m5;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class h_2 extends c_2 implements FunctionBase<Object> {
    public final int j;

    @Override
    public String toString() {
        return g == null ? Reflection.renderLambdaToString(this) : super.toString();
    }

    /**
     * i is stored as j and returned by getArity; both toast coroutines pass 2.
     */
    public h_2(int i, k5.d_2<Object> continuation) {
        super(continuation);
        this.j = i;
    }

    @Override
    public int getArity() {
        return j;
    }
}
