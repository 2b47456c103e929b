// Stand-in for the remote receiver service that lives in Facebook's app: it takes the Proxy's
// transaction 1 and answers the number of entries in the Bundle it received.
package com.facebook.ppml.receiver;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class ReceiverService extends IReceiverService.Stub {

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("com.facebook.ppml.receiver.IReceiverService");
        Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        reply.writeNoException();
        reply.writeInt(sendEvents(bundle));
        return true;
    }

    @Override
    public int sendEvents(Bundle bundle) {
        return bundle == null ? 0 : bundle.size();
    }
}
