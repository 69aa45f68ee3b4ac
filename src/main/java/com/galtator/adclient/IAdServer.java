/*
 * Defines the Binder contract that lets another process ask this app to load full-screen or reward
 * ads from an ordered list of provider names for one placement number, with results reported
 * through an IAdServerCallback. Stub is the receiving side: onTransact checks the interface token,
 * unpacks the arguments and calls the concrete method. Proxy is the calling side and packs the
 * same arguments into a Parcel before transacting. asInterface returns the object itself when
 * caller and server share a process, and otherwise wraps the binder in a Proxy. Both sides must
 * agree on DESCRIPTOR, the transaction codes and the argument order.
 */
package com.galtator.adclient;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IAdServer extends IInterface {

    /**
     * 请求加载全屏类型广告
     */
    void requestInterAds(List<String> firmNameList, int adPosition, IAdServerCallback callback) throws RemoteException;

    /**
     * 请求加载激励类型广告
     */
    void requestRewardAds(List<String> firmNameList, int adPosition, IAdServerCallback callback) throws RemoteException;

    /**
     * Base class for the server implementation; the constructor registers this object under
     * DESCRIPTOR so that queryLocalInterface finds it in the same process.
     */
    abstract class Stub extends Binder implements IAdServer {
        /**
         * Written as the interface token by Proxy and checked by enforceInterface in onTransact,
         * so both ends must use exactly this string.
         */
        private static final String DESCRIPTOR = "com.galtator.adclient.IAdServer";
        /**
         * FIRST_CALL_TRANSACTION is 1, so the two methods use codes 1 and 2; renumbering them
         * breaks callers built against the old codes.
         */
        static final int TRANSACTION_requestInterAds = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_requestRewardAds = FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a same-process binder gives the Stub directly, so no parceling
         * occurs; any other binder is wrapped in a new Proxy on each call.
         */
        public static IAdServer asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IAdServer) {
                return (IAdServer) iInterface;
            }
            return new Proxy(iBinder);
        }

        private static class Proxy implements IAdServer {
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
             * Flags 0 make this a blocking call: the caller waits until the server's
             * requestInterAds returns.
             */
            @Override
            public void requestInterAds(List<String> firmNameList, int adPosition, IAdServerCallback iAdServerCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Write order must match the reads in onTransact: token, name list, position,
                    // then the callback binder.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStringList(firmNameList);
                    data.writeInt(adPosition);
                    // A null callback is sent as a null binder, and the server's asInterface(null)
                    // then passes null to the implementation.
                    data.writeStrongBinder(iAdServerCallback != null ? iAdServerCallback.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_requestInterAds, data, reply, 0);
                    // Rethrows on this side any exception the server wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void requestRewardAds(List<String> firmNameList, int adPosition, IAdServerCallback iAdServerCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStringList(firmNameList);
                    data.writeInt(adPosition);
                    data.writeStrongBinder(iAdServerCallback != null ? iAdServerCallback.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_requestRewardAds, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Dispatches on the transaction code; each handled case returns true to tell Binder that
         * the reply is complete.
         */
        @Override

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the same DESCRIPTOR string.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_requestInterAds: {
                    // Throws SecurityException if the token written by the caller does not match
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    // Reads in the order that Proxy writes; createStringArrayList builds a new
                    // list in this process.
                    this.requestInterAds(data.createStringArrayList(), data.readInt(), IAdServerCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestRewardAds: {
                    data.enforceInterface(DESCRIPTOR);
                    this.requestRewardAds(data.createStringArrayList(), data.readInt(), IAdServerCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
