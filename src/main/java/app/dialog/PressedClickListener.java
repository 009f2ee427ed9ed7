/*
 * Shared click handler with no state that casts its argument to a View, sets it pressed and
 * returns Unit, so the single INSTANCE can serve every caller.
 */
package app.dialog;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class PressedClickListener extends Lambda implements Function1 {
   public static final PressedClickListener INSTANCE = new PressedClickListener();

   public PressedClickListener() {
      super(1);
   }

   @Override
   public Object invoke(Object o) {
      View view = (View) o;
      view.setPressed(true);
      return Unit.INSTANCE;
   }
}
