package unnamed;

import android.content.Context;

/**
 * Holds the scan screen's camera still once a result is in, and lets it go when the screen ends.
 */
public final class CameraHelper {
    public final Context context;

    public CameraHelper(Context context) {
        this.context = context;
    }

    public void pause() {
        CameraManager.getInstance().stopPreview();
    }

    public void stop() {
        CameraManager.getInstance().close();
    }
}
