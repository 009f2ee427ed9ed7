/*
 * Inserts 1000 sample notes through populateSampleNotes when run as a two-argument suspend lambda.
 * It reads neither argument and has no suspension point, so every call path returns Unit right
 * after the inserts.
 */
package app.dialog;

import app.util4.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrevex.privatenote.dialog.DevToolDialog$onViewCreated$3$1", f = "DevToolDialog.kt", l = {}, m = "invokeSuspend")
public final class AddNotesMoreCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public AddNotesMoreCoroutine(Continuation<? super AddNotesMoreCoroutine> completion) {
      super(2, (Continuation) completion);
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      // invoke calls populateSampleNotes itself and does not go through invokeSuspend. Both pass 1000.
      new AddNotesMoreCoroutine((Continuation) completion);
      kotlin.Unit unit = Unit.INSTANCE;
      AppUtilsKt.populateSampleNotes(1000);
      return unit;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Only the completion is kept; value is dropped since the body has no captured state.
      return (Continuation<Unit>) (Continuation) new AddNotesMoreCoroutine((Continuation) completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Blocks the running thread for the whole transaction, which at 1000 rows is five times the
      // 200-note variant.
      AppUtilsKt.populateSampleNotes(1000);
      return Unit.INSTANCE;
   }
}
