package app.dialog;

import app.util4.AppUtilsKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.alrevex.privatenote.dialog.DevToolDialog$onViewCreated$2$1", f = "DevToolDialog.kt", l = {}, m = "invokeSuspend")
public final class ShortDelayCoroutine extends m5.h_2 implements r5.p_2<Object, Object, Object> {
   public ShortDelayCoroutine(k5.d_2<? super ShortDelayCoroutine> completion) {
      super(2, (k5.d_2) completion);
   }

   @Override
   public Object n(Object scope, Object completion) {
      // n calls populateSampleNotes itself and does not go through t. Both pass 200.
      new ShortDelayCoroutine((k5.d_2) completion);
      kotlin.Unit unit = i5.j_2.a;
      AppUtilsKt.populateSampleNotes(200);
      return unit;
   }

   @Override
   public final k5.d_2<i5.j_2> r(Object value, k5.d_2<?> completion) {
      return (k5.d_2<i5.j_2>) (k5.d_2) new ShortDelayCoroutine((k5.d_2) completion);
   }

   @Override
   public final Object t(Object result) {
      AppUtilsKt.populateSampleNotes(200);
      return i5.j_2.a;
   }
}
