package co.uk.dorvirex.notifyer.errors;

import android.os.RemoteException;

/**
 * Subclass of RemoteException with no message, so callers distinguish it only by type.
 */
public class RemoteCallException extends RemoteException {
    public RemoteCallException() {
    }
}
