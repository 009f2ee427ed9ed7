package app.util3;

import android.widget.Toast;

import r5.p_2;

import kotlinx.coroutines.CoroutineScope;

import i5.Unit;
import app.util4.AppUtilsKt;

/**
 * Coroutine body that shows the toast for toast with the given text and duration.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrevex.privatenote.helper.HelperKt$toast$1", f = "Helper.kt", l = {}, m = "invokeSuspend")
public final class ToastCoroutine extends m5.h_2 implements p_2<Object, Object, Object> {
    public final int duration;
    public final String message;

    @Override
    public Object n(Object object, Object object2) {
        return ((ToastCoroutine)(Object)r((CoroutineScope)object, (k5.d_2)object2)).t(Unit.a);
    }

    public ToastCoroutine(String str, int i, k5.d_2<? super ToastCoroutine> continuation) {
        super(2, (k5.d_2)continuation);
        this.message = str;
        this.duration = i;
    }

    @Override
    public final k5.d_2<Unit> r(Object obj, k5.d_2<?> continuation) {
        // Each start gets a new instance carrying the same message and duration.
        return (k5.d_2<Unit>)(k5.d_2)new ToastCoroutine(this.message, this.duration, (k5.d_2)continuation);
    }

    @Override
    public final Object t(Object obj) {
        i5.f_2.q(obj);
        // duration goes to Toast unchanged, so callers pass LENGTH_SHORT or LENGTH_LONG.
        Toast.makeText(AppUtilsKt.getApplication(), this.message, this.duration).show();
        return Unit.a;
    }
}
