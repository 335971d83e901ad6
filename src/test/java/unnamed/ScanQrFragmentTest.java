/*
 * Robolectric tests of the scan screen inside MainActivity. setUp reports a camera present, counts
 * every MediaPlayer created as a beep, finds the ScanQrFragment and calls surfaceCreated on it by
 * hand so the camera preview starts. The frame helper draws a real QR code with ZXing into a
 * preview buffer, and feed hands that buffer to the shadow camera and waits for a started
 * activity. The other tests call handleScanResult or press buttons directly and check preferences,
 * dialogs, permissions, the torch and ad views.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.hardware.Camera;
import android.os.*;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.calmevan.qrcode.*;
import com.calmevan.qrcode.R;
import com.calmevan.qrcode.activities.ResultActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScanQrFragmentTest {
    Application app;
    FragmentActivity main;
    ScanQrFragment fragment;
    int beeps;

    @Before
    public void setUp() throws Exception {
        app = Host.start();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // The counter lives in the test object, and each test gets a new instance, so it starts at
        // 0 each time.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> beeps++);
        main = Host.launch(new Intent(app, MainActivity.class));
        fragment = (ScanQrFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        fragment.surfaceCreated(fragment.previewView.getHolder());
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /** A 640x480 preview frame (YUV 4:2:0) showing text as a QR code, or a blank one for null. */
    static byte[] frame(String text) throws Exception {
        // 640 × 480 × 3 / 2 = 460800 bytes: a 307200-byte luma plane followed by half that size
        // again for colour.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    // The 300×300 code is centred, since (640 − 300) / 2 = 170 and (480 − 300) / 2
                    // = 90. Only luma rows 90 to 389 are written, with black for set modules and
                    // white for the rest.
                    frame[(y + 90) * 640 + x + 170] = matrix.get(x, y) ? 0 : (byte) 255;
                }
            }
        }
        return frame;
    }

    /**
     * Decoding finishes off the test thread, so the main looper is run in a loop for up to 3
     * seconds until an activity start shows up. A blank frame therefore costs the full 3 seconds
     * before it returns null.
     */
    Intent feed(byte[] frame) {
        Camera camera = CameraManager.getInstance().camera;
        shadowOf(camera).invokePreviewCallback(frame);
        camera.setOneShotPreviewCallback(null);
        for (long end = System.nanoTime() + 3_000_000_000L; System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void frameWithCodeOpensResultAndSavesHistory() throws Exception {
        assertEquals(View.VISIBLE, fragment.finderView.getVisibility());
        assertNull(feed(frame(null)));
        Intent result = feed(frame("scan me"));
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("scan me", result.getStringExtra("result"));
        // The scan must have written one history row, whose content is the decoded text.
        try (Cursor rows = new HistoryDatabase(app).getReadableDatabase().rawQuery("SELECT type, content FROM history", null)) {
            assertTrue(rows.moveToFirst());
            assertEquals("", rows.getString(0));
            assertEquals("scan me", rows.getString(1));
        }
        assertEquals(1, beeps);
        // A single scan is expected to play one sound and vibrate for 300 ms.
        assertEquals(300, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void soundAndVibrationFollowPrefs() {
        // With both preferences off, a result must produce neither a MediaPlayer nor a vibration.
        fragment.preferences.putBoolean("sound", false);
        fragment.preferences.putBoolean("vibrate", false);
        fragment.handleScanResult(new ScanResult("quiet"));
        assertEquals(0, beeps);
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void noResultShowsDialogAndStopsCaptureOnDismiss() {
        fragment.handleScanResult(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Capture stays running while the dialog is open; it stops only after dismissal, once the
        // main looper has run.
        assertTrue(fragment.captureHandler.running);
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.captureHandler.running);
    }

    @Test
    public void flashAsksForPermissionThenTogglesTorch() {
        // While the camera permission is denied, a flash click only asks for it. After it is
        // granted, each click switches between torch and off.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        fragment.flashButton.performClick();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        fragment.flashButton.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, CameraManager.getInstance().camera.getParameters().getFlashMode());
        fragment.flashButton.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, CameraManager.getInstance().camera.getParameters().getFlashMode());
    }

    @Test
    public void failedAdMobBannerGivesWayToIronSource() {
        assertEquals(View.GONE, fragment.adContainer.getVisibility());
        View container = fragment.rootView.findViewById(R.id.bannerContainer);
        // The banner container's first child is expected to be an IronSource banner that has
        // loaded, while the AdMob container stays GONE.
        assertTrue(((IronSourceBannerLayout) ((android.view.ViewGroup) container).getChildAt(0)).loaded);
    }
}
