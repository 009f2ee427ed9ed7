package app.dialog;

import android.view.View;

/**
 * Shared instance that holds no state. It only sets the clicked view to pressed.
 */
public final class PressedClickListener extends s5.i_2 implements r5.l_2 {
   public static final PressedClickListener INSTANCE = new PressedClickListener();

   public PressedClickListener() {
      super(1);
   }

   @Override
   public Object p(Object o) {
      View view = (View) o;
      view.setPressed(true);
      return i5.j_2.a;
   }
}
