/*
 * Defines a binder interface with one call, getNotifications, which returns an array of
 * StatusBarNotification. Stub is the serving side: it registers itself under a descriptor string
 * and answers transactions by calling getNotifications. asInterface returns that Stub directly
 * when the binder is local, and otherwise wraps it in Proxy, which turns the call into a
 * transaction. Both sides must agree on the descriptor and the transaction code.
 */
package co.uk.dorvirex.notifyer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.service.notification.StatusBarNotification;

public interface StatusBarNotificationsProvider extends IInterface {

    StatusBarNotification[] getNotifications() throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    abstract public static class Stub extends Binder implements StatusBarNotificationsProvider {
        public Stub() {
            // Attaching under the descriptor lets queryLocalInterface find this object, which is
            // how asInterface avoids a proxy within one process.
            attachInterface(this, "co.uk.dorvirex.notifyer.StatusBarNotificationsProvider");
        }

        /**
         * Cast an IBinder object into an
         * co.uk.dorvirex.notifyer.StatusBarNotificationsProvider interface,
         * generating a proxy if needed.
         */
        public static StatusBarNotificationsProvider asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("co.uk.dorvirex.notifyer.StatusBarNotificationsProvider");
            if (((iin != null) && (iin instanceof StatusBarNotificationsProvider))) {
                return ((StatusBarNotificationsProvider) iin);
            }
            return new StatusBarNotificationsProvider.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers a query for the interface name with the descriptor.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("co.uk.dorvirex.notifyer.StatusBarNotificationsProvider");
                    return true;
                }
                case TRANSACTION_getNotifications: {
                    // enforceInterface throws when the caller's token differs from the descriptor,
                    // so a mismatched client is refused before getNotifications runs.
                    // writeNoException must come before the array because the proxy reads the
                    // exception header first.
                    data.enforceInterface("co.uk.dorvirex.notifyer.StatusBarNotificationsProvider");
                    StatusBarNotification[] _result = this.getNotifications();
                    reply.writeNoException();
                    // A null array is written as length -1, which createTypedArray on the proxy
                    // side reads back as null.
                    reply.writeTypedArray(_result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements StatusBarNotificationsProvider {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public StatusBarNotification[] getNotifications() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                StatusBarNotification[] _result;
                try {
                    _data.writeInterfaceToken("co.uk.dorvirex.notifyer.StatusBarNotificationsProvider");
                    // Flags of 0 make this a blocking call that waits for the remote reply.
                    remote.transact(TRANSACTION_getNotifications, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArray(StatusBarNotification.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * The single call code; Stub and Proxy both use it, so it must match on both sides.
         */
        static final int TRANSACTION_getNotifications = (IBinder.FIRST_CALL_TRANSACTION);
    }
}
