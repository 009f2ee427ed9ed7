/*
 * Coroutine body for HelperKt.toast that shows a toast of the stored text and duration on the
 * application context. It is built with a null continuation. When launched, create copies it with
 * the real continuation, and invokeSuspend then runs once without suspending and returns Unit.
 */
package app.util3;

import android.widget.Toast;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import app.util4.AppUtilsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrevex.privatenote.helper.HelperKt$toast$1", f = "Helper.kt", l = {}, m = "invokeSuspend")
public final class ToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int duration;
    public final String message;

    @Override
    public Object invoke(Object object, Object object2) {
        // Lets the lambda be called directly as a two-argument function by chaining create and
        // invokeSuspend.
        return ((ToastCoroutine)(Object)create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    public ToastCoroutine(String str, int i, Continuation<? super ToastCoroutine> continuation) {
        super(2, (Continuation)continuation);
        this.message = str;
        this.duration = i;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>)(Continuation)new ToastCoroutine(this.message, this.duration, (Continuation)continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any toast is made.
        ResultKt.throwOnFailure(obj);
        Toast.makeText(AppUtilsKt.getApplication(), this.message, this.duration).show();
        return Unit.INSTANCE;
    }
}
