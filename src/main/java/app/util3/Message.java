/*
 * Sealed set of coloured status texts: an idle message with empty text, error messages and success
 * messages. Each one carries a resolved colour int and its text. IDLE is a single shared instance,
 * and it reads the application's colour when Idle is first loaded.
 */
package app.util3;

import com.alrevex.privatenote.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.util4.AppUtilsKt;

public abstract sealed class Message {
    public final int color;
    public final String text;

    public Message(int color, String text, DefaultConstructorMarker $constructor_marker) {
        this.color = color;
        this.text = text;
    }

    public static final class Idle extends Message {
        public static final Message.Idle IDLE = new Message.Idle();

        public Idle() {
            super(AppUtilsKt.getApplication().getColor(R.color.colorDirt), "", null);
        }
    }
    public static final class ErrorMessage extends Message {
        public ErrorMessage(int color, String msg) {
            super(color, msg, null);
            Intrinsics.checkNotNullParameter(msg, "msg");
        }
    }
    public static final class SuccessMessage extends Message {
        public SuccessMessage(int color, String msg) {
            super(color, msg, null);
        }
    }
}
