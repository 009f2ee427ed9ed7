/*
 * Binder that registers itself under a descriptor and forwards transactions to the
 * handleTransaction hook, which declines all calls unless overridden.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RemoteInterfaceStub extends Binder implements IInterface {

    public RemoteInterfaceStub(@NonNull final String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public boolean handleTransaction(final int code, @NonNull final Parcel data, @Nullable final Parcel reply, int flags) {
        return false;
    }

    @Override
    public boolean onTransact(final int code, @NonNull final Parcel data, @Nullable final Parcel reply, final int flags) throws RemoteException {
        boolean result = false;
        // Codes up to LAST_CALL_TRANSACTION are app calls: enforceInterface checks and consumes
        // the caller's interface token before handleTransaction reads arguments; higher system
        // codes reach the hook only when Binder declines them.
        if (code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface(this.getInterfaceDescriptor());
        }else result = super.onTransact(code, data, reply, flags);
        if (result) return true;
        else return handleTransaction(code, data, reply, flags);
    }
}
