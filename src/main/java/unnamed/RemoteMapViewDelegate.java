package unnamed;

import android.os.RemoteException;

/**
 * The map view as Google Play services serves it.
 */
public interface RemoteMapViewDelegate {
    void getMapAsync(PendingMapCallback callback) throws RemoteException;
}
