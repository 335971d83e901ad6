/*
 * Pairs a container view with a remote map view delegate, forwards callback registration to the
 * remote side, and rethrows its RemoteException as the unchecked MapRemoteException.
 */
package unnamed;

import android.os.RemoteException;
import android.view.ViewGroup;

public final class MapViewDelegate {
    public final ViewGroup container;
    public final RemoteMapViewDelegate remote;

    public MapViewDelegate(ViewGroup container, RemoteMapViewDelegate remote) {
        this.container = container;
        this.remote = Preconditions.checkNotNull(remote);
    }

    public final void addCallback(PendingMapCallback callback) {
        try {
            remote.getMapAsync(callback);
        } catch (RemoteException e) {
            throw new MapRemoteException(e);
        }
    }
}
