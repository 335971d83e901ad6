// Stand-in for the maps SDK's camera update factory (the live map needs Google Play services,
// which these machines lack): an update is the camera position to move to.
package unnamed;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class hz6 {
    public static CameraPosition a(CameraPosition cameraPosition) {
        return cameraPosition;
    }

    public static CameraPosition b(LatLng target, float zoom) {
        return CameraPosition.fromLatLngZoom(target, zoom);
    }
}
