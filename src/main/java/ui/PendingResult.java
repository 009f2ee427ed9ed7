package ui;

import navigation.Navigator;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public interface PendingResult<D> {

    final class PendingDispatch {


        public static <D> void dispatchPending(PendingResult<D> _this,
                                              Function1<? super D, Unit> body) {
            Intrinsics.checkNotNullParameter(body, "body");
            Object args = Navigator.pendingArgument;

            // body runs only while a pending argument exists. The argument is cleared before body
            // runs, so a dialog that body opens keeps its own argument.
            if (args != null) {
                Navigator.pendingArgument = null;
                // Unchecked cast. An argument of the wrong type fails inside body.
                body.invoke((D) args);
            }
        }
    }

    default void dispatchPending(Function1<? super D, Unit> body) {
        PendingDispatch.dispatchPending(this, body);
    }
}
