/*
 * Defines the Binder contract that the ad server uses to report one result back to the requester:
 * a provider name, a result code and the placement number from the original request. asInterface
 * returns the local object when one is registered under DESCRIPTOR and otherwise wraps the binder
 * in a Proxy. The Proxy writes the token, the string and then two ints and transacts.
 * Stub.onTransact reads those values back in the same order and invokes onAdServerCallback on the
 * concrete receiver.
 */
package com.galtator.adclient;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAdServerCallback extends IInterface {
    void onAdServerCallback(String firmName, int resultCode, int adPosition) throws RemoteException;

    /**
     * Receiver base class for the requesting side; attachInterface in the constructor lets
     * asInterface skip IPC when the server runs in the same process.
     */
    abstract class Stub extends Binder implements IAdServerCallback {
        /**
         * Must match between sender and receiver, because enforceInterface rejects any other
         * token.
         */
        private static final String DESCRIPTOR = "com.galtator.adclient.IAdServerCallback";
        static final int TRANSACTION_onAdServerCallback = FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null; otherwise the caller gets either the local Stub or a new Proxy around
         * the remote binder.
         */
        public static IAdServerCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IAdServerCallback) {
                return (IAdServerCallback) iInterface;
            }
            return new Proxy(iBinder);
        }

        private static class Proxy implements IAdServerCallback {
            private android.os.IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Write order is name, resultCode, adPosition, and it matches the reads in onTransact.
             */
            @Override
            public void onAdServerCallback(String firmName, int resultCode, int adPosition) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(firmName);
                    data.writeInt(resultCode);
                    data.writeInt(adPosition);
                    // Flags 0 block the reporting thread until the requester's onAdServerCallback
                    // returns.
                    mRemote.transact(Stub.TRANSACTION_onAdServerCallback, data, reply, 0);
                    // An exception thrown by the requester is rethrown here, inside the ad server.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Replies to the framework's interface query with DESCRIPTOR.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onAdServerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first readInt is resultCode
                    // and the second is adPosition.
                    this.onAdServerCallback(data.readString(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes other than the one handled here fall through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
    }
}
