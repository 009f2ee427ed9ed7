package app.util3;

import android.widget.Toast;

import r5.p_2;

import kotlinx.coroutines.CoroutineScope;

import i5.Unit;
import app.util4.AppUtilsKt;

/**
 * Coroutine body that shows the long toast for showAndHandleException.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrevex.privatenote.helper.HelperKt$showAndHandleException$1", f = "Helper.kt", l = {}, m = "invokeSuspend")
public final class ShowErrorToast extends m5.h_2 implements p_2<Object, Object, Object> {
    public final String message;
    public final Exception exception;

    @Override
    public Object n(Object object, Object object2) {
        return ((ShowErrorToast)(Object)r((CoroutineScope)object, (k5.d_2)object2)).t(Unit.a);
    }

    public ShowErrorToast(String str, Exception exc, k5.d_2<? super ShowErrorToast> continuation) {
        super(2, (k5.d_2)continuation);
        this.message = str;
        this.exception = exc;
    }

    @Override
    public final k5.d_2<Unit> r(Object obj, k5.d_2<?> continuation) {
        // Each start gets a new instance carrying the same message and exception.
        return (k5.d_2<Unit>)(k5.d_2)new ShowErrorToast(this.message, this.exception, (k5.d_2)continuation);
    }

    @Override
    public final Object t(Object obj) {
        i5.f_2.q(obj);
        // With a null message, the exception's toString is shown; both branches use the
        // application context.
        Toast.makeText(this.message != null ? AppUtilsKt.getApplication() : AppUtilsKt.getApplication(), this.message != null ? this.message : this.exception.toString(), Toast.LENGTH_LONG).show();
        return Unit.a;
    }
}
