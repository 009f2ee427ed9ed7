package ui;

import com.alrevex.privatenote.core.MainActivity;

import function.Function1;

import base.Unit;

import internal.Intrinsics;

public interface PendingResult<D> {

    final class PendingDispatch {


        public static <D> void dispatchPending(PendingResult<D> _this,
                                              Function1<? super D, Unit> body) {
            Intrinsics.d(body, "body");
            MainActivity mainActivity = MainActivity.NO_INSTANCE;
            Object args = MainActivity.pendingArgument;

            // body runs only while a pending argument exists. The argument is cleared after body
            // returns, so if body throws, it stays pending.
            if (args != null) {
                // Unchecked cast. An argument of the wrong type fails inside body.
                body.invoke((D) args);
                MainActivity.pendingArgument = null;
            }
        }
    }
}
