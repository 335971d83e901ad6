/*
 * Wraps one legacy camera behind a process-wide instance set by init, which must run before
 * getInstance returns non-null. openDriver opens the camera when needed, attaches the preview
 * surface and starts the preview; stopPreview and close undo this, and the previewing flag keeps
 * starts and stops from repeating. Frames arrive one per request through a one-shot callback, and
 * every method locks the instance.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The one camera of the scan screen: opens it on a preview surface, hands preview frames out
 * one at a time, and switches the torch.
 */
public final class CameraManager {
    public static CameraManager instance;

    public final Context context;
    public Camera camera;
    public boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        // Keeping the application context stops the instance from holding on to an activity.
        instance = new CameraManager(context.getApplicationContext());
    }

    public static CameraManager getInstance() {
        return instance;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No back-facing camera");
            }
        }
        camera.setPreviewDisplay(holder);
        startPreview();
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Clears any pending one-shot callback so no frame request outlives the stopped
            // preview.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    public synchronized void close() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Sends the next preview frame to handler as message what, with the frame's width and height
     * as arg1 and arg2.
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        // With no camera or no running preview the request is dropped and the handler never gets a
        // message.
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback((data, frameCamera) -> {
                // The size is read when the frame arrives, so arg1 and arg2 match the preview size
                // in force at that moment.
                Camera.Size size = frameCamera.getParameters().getPreviewSize();
                handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
            });
        }
    }

    public synchronized void setTorch(boolean on) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }
}
