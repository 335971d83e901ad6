package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Runs a scan on the main thread: asks the camera for a preview frame, decodes it on its own
 * thread with zxing, and hands a found code to the fragment or asks for the next frame.
 */
public final class CaptureHandler extends Handler {
    public static final int DECODE = 1;
    public static final int DECODE_SUCCEEDED = 2;
    public static final int DECODE_FAILED = 3;

    public final ScanQrFragment fragment;
    public final HandlerThread decodeThread = new HandlerThread("decode");
    public final Handler decodeHandler;
    public final QRCodeReader reader = new QRCodeReader();
    public boolean running = true;

    public CaptureHandler(ScanQrFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper(), this::decode);
        CameraManager.getInstance().startPreview();
        requestFrame();
    }

    public final void requestFrame() {
        CameraManager.getInstance().requestPreviewFrame(decodeHandler, DECODE);
    }

    /**
     * Runs on the decode thread.
     */
    public final boolean decode(Message message) {
        byte[] data = (byte[]) message.obj;
        int width = message.arg1;
        int height = message.arg2;
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)));
        try {
            Result result = reader.decode(bitmap);
            obtainMessage(DECODE_SUCCEEDED, new ScanResult(result.getText())).sendToTarget();
        } catch (ReaderException e) {
            obtainMessage(DECODE_FAILED).sendToTarget();
        } finally {
            reader.reset();
        }
        return true;
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            running = false;
            fragment.handleScanResult((ScanResult) message.obj);
        } else if (message.what == DECODE_FAILED) {
            requestFrame();
        }
    }

    /**
     * Stops capture: no more frames are asked for and the preview stops.
     */
    public void stop() {
        running = false;
        removeCallbacksAndMessages(null);
        CameraManager.getInstance().stopPreview();
    }

    /**
     * Stops capture and ends the decode thread.
     */
    public void quit() {
        stop();
        decodeThread.quit();
    }
}
