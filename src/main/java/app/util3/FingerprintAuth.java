/*
 * Starts a fingerprint scan as soon as an instance is built and publishes each outcome as a
 * Message in a StateFlow. The state begins at the shared idle message, and the system callbacks
 * replace it with an error, hint or success message coloured from app resources. If the
 * USE_FINGERPRINT permission is missing or the fingerprint service is absent, no scan starts and
 * the state stays idle. Observers read state while the callbacks write mutableState, which is the
 * same flow object. Cancelling cancelSignal stops the scan, and the isCanceled checks then make
 * later callbacks leave the state unchanged.
 */
package app.util3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import com.alrevex.privatenote.R;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import app.util4.AppUtilsKt;

public final class FingerprintAuth {
    public final CancellationSignal cancelSignal;
    /**
     * Read-only type over the same object as mutableState.
     */
    public final StateFlow<Message> state;
    public final MutableStateFlow<Message> mutableState;

    public FingerprintAuth() {
        this.mutableState = StateFlowKt.MutableStateFlow(Message.Idle.IDLE);
        this.state = this.mutableState;
        this.cancelSignal = new CancellationSignal();
        // Callbacks are ignored once authentication has been cancelled
        FingerprintManager.AuthenticationCallback callback = new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                Intrinsics.checkNotNullParameter(errString, "errString");
                if (FingerprintAuth.this.cancelSignal.isCanceled()) {
                    return;
                }
                // Unrecoverable errors show the system's own text in the high-severity error
                // colour.
                FingerprintAuth.this.mutableState.setValue(new Message.ErrorMessage(AppUtilsKt.getApplication().getColor(R.color.colorErrorHigh), errString.toString()));
            }

            @Override
            public void onAuthenticationFailed() {
                if (FingerprintAuth.this.cancelSignal.isCanceled()) {
                    return;
                }
                // A finger was read but did not match. The scan goes on, so a later callback can
                // still replace this message.
                FingerprintAuth.this.mutableState.setValue(new Message.ErrorMessage(AppUtilsKt.getApplication().getColor(R.color.colorErrorHigh), AppUtilsKt.getApplication().getString(R.string.message_authentication_failed)));
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                Intrinsics.checkNotNullParameter(helpString, "helpString");
                if (FingerprintAuth.this.cancelSignal.isCanceled()) {
                    return;
                }
                // Recoverable hints use the medium colour but are still published as an
                // ErrorMessage.
                FingerprintAuth.this.mutableState.setValue(new Message.ErrorMessage(AppUtilsKt.getApplication().getColor(R.color.colorErrorMedium), helpString.toString()));
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                Intrinsics.checkNotNullParameter(result, "result");
                if (FingerprintAuth.this.cancelSignal.isCanceled()) {
                    return;
                }
                FingerprintAuth.this.mutableState.setValue(new Message.SuccessMessage(AppUtilsKt.getApplication().getColor(R.color.colorSuccess), AppUtilsKt.getApplication().getString(R.string.message_authentication_succeed)));
            }
        };
        if (ContextCompat.checkSelfPermission(AppUtilsKt.getApplication(), "android.permission.USE_FINGERPRINT") == PackageManager.PERMISSION_GRANTED) {
            FingerprintManager fingerPrintManager = (FingerprintManager) AppUtilsKt.getApplication().getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerPrintManager != null) {
                // No crypto object is passed, so the result is not tied to any key.
                fingerPrintManager.authenticate(null, this.cancelSignal, 0, callback, null);
            }
        }
    }
}
