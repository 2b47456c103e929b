/*
 * Client side of a Binder interface with one call, sendEvents, which ships a Bundle to another
 * component and returns an int. asInterface returns the local object when the binder lives in the
 * same process. Otherwise it wraps the binder in Proxy, which marshals the call into a Parcel and
 * sends it through transact.
 */
package com.facebook.ppml.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IReceiverService extends IInterface {

    /**
     * The returned int is whatever the remote side writes into the reply, and Proxy gives it no
     * meaning of its own.
     */
    int sendEvents(Bundle bundle) throws RemoteException;

    public abstract static class Stub extends Binder implements IReceiverService {

        public static IReceiverService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * A null binder yields null. When queryLocalInterface matches the descriptor, caller and
         * service share a process, so calls skip parceling entirely.
         */
        public static IReceiverService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (((iin != null) && (iin instanceof IReceiverService))) {
                return ((IReceiverService) iin);
            }
            return new IReceiverService.Stub.Proxy(obj);
        }

        private static class Proxy implements com.facebook.ppml.receiver.IReceiverService {

            /**
             * Used only when transact returns false. It is null until something assigns it.
             */
            public static com.facebook.ppml.receiver.IReceiverService sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int sendEvents(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The descriptor token lets the receiving side check that the caller targets
                    // the same interface.
                    data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // The leading 1 or 0 tells the receiver whether a Bundle follows, so a null
                    // bundle travels as just the 0 flag.
                    if ((bundle != null)) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!mRemote.transact(FIRST_CALL_TRANSACTION, data, reply, 0) && IReceiverService.Stub.getDefaultImpl() != null) {
                        return IReceiverService.Stub.getDefaultImpl().sendEvents(bundle);
                    }
                    // readException rethrows any exception the remote side reported before the int
                    // result is read.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Both parcels come from Parcel's pool, so they are recycled in finally even
                    // when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

        }

    }

}
