package i5;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Top-level kotlin and kotlinx functions under the short names the rebuilt code calls: q is
 * ResultKt.throwOnFailure, g is BuildersKt.launch and j is BuildersKt.runBlocking, both with their
 * default arguments (bit 1 of mask: default context).
 */
public final class f_2 {
    public static void q(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Job g(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask, Object unused) {
        return BuildersKt.launch(scope, (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }

    public static Object j(CoroutineContext context, Function2 block, int mask, Object unused) {
        try {
            return BuildersKt.runBlocking((mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context, block);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
