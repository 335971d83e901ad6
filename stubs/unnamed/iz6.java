// Stand-in for the maps SDK's map (the live map needs Google Play services, which these machines
// lack): it keeps the camera it was last given and shows it as text.
package unnamed;

import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;

public final class iz6 {
    public final TextView view;
    public CameraPosition cameraPosition;

    public iz6(TextView view) {
        this.view = view;
    }

    public void a(CameraPosition update) {
        cameraPosition = update;
        view.setText(update.toString());
    }
}
