// Stand-in for Google Play services' maps creator, which these machines lack: it makes plain
// map view delegates that call each map callback back as soon as it is added.
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

public final class MapsCreator {
    public static MapsCreator load(Context context) {
        return new MapsCreator();
    }

    public RemoteMapViewDelegate newMapViewDelegate(WrappedObject context, GoogleMapOptions options)
            throws RemoteException {
        return PendingMapCallback::onMapReady;
    }
}
