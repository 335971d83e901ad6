/*
 * Unchecked wrapper that carries a RemoteException out of map calls.
 */
package unnamed;

import android.os.RemoteException;

public final class MapRemoteException extends RuntimeException {
    public MapRemoteException(RemoteException cause) {
        super(cause);
    }
}
