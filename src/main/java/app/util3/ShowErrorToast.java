/*
 * Coroutine body that shows a long toast on the application context. The text is the given message
 * or, when that is null, the exception's toString text. HelperKt.showAndHandleException builds one
 * with a null continuation and launches it on the main dispatcher. When it starts, the coroutine
 * machinery calls create to get a copy bound to the real continuation, and invokeSuspend then runs
 * once without suspending.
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

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrevex.privatenote.helper.HelperKt$showAndHandleException$1", f = "Helper.kt", l = {}, m = "invokeSuspend")
public final class ShowErrorToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String message;
    public final Exception exception;

    @Override
    public Object invoke(Object object, Object object2) {
        // Chains create and invokeSuspend so the lambda can also be called directly as a
        // two-argument function.
        return ((ShowErrorToast)(Object)create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    public ShowErrorToast(String str, Exception exc, Continuation<? super ShowErrorToast> continuation) {
        super(2, (Continuation)continuation);
        this.message = str;
        this.exception = exc;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>)(Continuation)new ShowErrorToast(this.message, this.exception, (Continuation)continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // When message is null, exception must be non-null, or the toString call throws here.
        Toast.makeText(this.message != null ? AppUtilsKt.getApplication() : AppUtilsKt.getApplication(), this.message != null ? this.message : this.exception.toString(), Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
