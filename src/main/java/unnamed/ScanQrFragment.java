/*
 * Shows a camera preview for QR scanning, with a torch button and banner ads. onCreateView binds
 * the views, sets up ads and initialises the CameraManager singleton; onResume opens the camera at
 * once if the preview surface still exists, or else from surfaceCreated. startCamera opens the
 * driver and creates a CaptureHandler, which onPause quits and clears while closing the camera, so
 * each resume gets a new handler. handleScanResult either shows a dialog for a null result or
 * saves the text to history, plays feedback and opens ResultActivity.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.calmevan.qrcode.MainActivity;
import com.calmevan.qrcode.R;
import com.calmevan.qrcode.activities.ResultActivity;
import com.calmevan.qrcode.widget.QrCodeFinderView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Main Fragment containing the scan UI.
 */
public class ScanQrFragment extends Fragment implements SurfaceHolder.Callback {

    /**
     * Fully qualified class name, e.g. "com.calmevan.qrcode.MainActivity".
     */
    public static final String MAIN_ACTIVITY_NAME = MainActivity.class.getName();

    public View rootView;

    /**
     * True from surfaceCreated until surfaceDestroyed; resumeCamera uses it to start the camera
     * directly, and surfaceCreated uses it to avoid opening the camera twice.
     */
    public boolean surfaceReady;

    /**
     * Null whenever capture is not running; startCamera creates it only when null.
     */
    public CaptureHandler captureHandler;

    public QrCodeFinderView finderView;
    public SurfaceView previewView;
    public ImageView flashButton;
    public CameraHelper cameraHelper;
    public LinearLayout adContainer;
    public PrefManager preferences;

    public final ResultDialogHelper dialogHelper = new ResultDialogHelper();

    /**
     * Requested torch state, flipped before each setTorch call; it starts false and is not reset
     * on pause.
     */
    public boolean flashOn = false;
    public final void checkCameraAvailable(){
        if (hasCamera(getContext())) {
            rootView.findViewById(R.id.qr_code_view_background).setVisibility(View.VISIBLE);
            finderView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Checks only the FEATURE_CAMERA system feature, which is the rear camera, not the camera
     * permission.
     */
    public final boolean hasCamera(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_scan_qr, container, false);
        preferences         = new PrefManager(getContext());
        // Order matters: bindViews must assign flashButton before setupFlashButton attaches its
        // listener, and setupFlashButton calls CameraManager.init, which later getInstance calls
        // depend on.
        bindViews(rootView);
        setupAds(rootView);
        setupFlashButton();
        return rootView;
    }

    // Lifecycle functions.
    @Override
    public void onPause() {
        super.onPause();
        // Clearing the handler makes the next startCamera build a new one; the camera itself is
        // released on every pause and reopened by resumeCamera.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        CameraManager.getInstance().close();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeCamera();
    }

    @Override
    public void onDestroy() {
        // cameraHelper is only created in onCreateView, so it can still be null here.
        if (cameraHelper != null)
            cameraHelper.stop();
        super.onDestroy();
    }

    public final void setupFlashButton(){
        CameraManager.init(getContext());
        cameraHelper = new CameraHelper(getContext());
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below API 23 a tap does nothing; from 23 on, without the CAMERA permission a tap
                // only requests it with code 100, and a later tap toggles the torch.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (getContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                    } else {
                        if (CameraManager.getInstance() != null) {
                            flashOn = !flashOn;
                            CameraManager.getInstance().setTorch(flashOn);
                        }
                    }
                }
            }
        });
    }

    // SurfaceHolder.Callback implements.
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!surfaceReady) {
            surfaceReady = true;
            startCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next resume register the callback and wait for a new
        // surface.
        surfaceReady = false;
    }

    public Handler getCaptureHandler() {
        return captureHandler;
    }

    public void handleScanResult(ScanResult result) {
        cameraHelper.pause();
        // A null result shows the dialog, and capture stops once it is dismissed.
        if (result == null) {
            dialogHelper.show(getContext(), new ResultDialogHelper.Callback() {
                @Override
                public void onDismiss() {
                    stopCapture();
                }
            });
        } else {
            Calendar rightNow = Calendar.getInstance();
            // 12-hour hour, minutes, two spaces, then day/month/year.
            String date = new SimpleDateFormat("hh:mm  dd/MM/yyyy").format(rightNow.getTime());
            HistoryDatabase historyDatabase = new HistoryDatabase(getContext());
            String res = result.getText();

            playBeepAndVibrate();

            // The result screen opens only if the insert succeeds; the middle column is stored
            // empty and the text also travels in the "result" extra.
            if (historyDatabase.insertRecord(date, "", res)) {
                Intent intent = new Intent(getContext(), ResultActivity.class);
                intent.putExtra("result", res);
                startActivity(intent);
            }
        }
    }

    public final void playBeepAndVibrate(){
        // Play beep tone.
        if (preferences.getBoolean("sound", true)) {
            // Both preferences default to true when unset; the player releases itself on
            // completion, so no reference is kept.
            MediaPlayer beep = MediaPlayer.create(getContext(), R.raw.bip);
            beep.setOnCompletionListener(MediaPlayer::release);
            beep.start();
        }
        // Vibrate.
        if (preferences.getBoolean("vibrate", true)) {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            // From API 26 a 300 ms one-shot effect at default amplitude is used; older versions
            // take the duration directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(300);
            }
        }
    }

    /**
     * An IOException shows a toast and any other RuntimeException is swallowed; either way the
     * views keep their visibility and no handler is created.
     */
    public final void startCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.getInstance().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            Toast.makeText(getContext(), getString(R.string.qr_code_camera_not_found), Toast.LENGTH_SHORT).show();
            return;
        } catch (RuntimeException e) {
            return;
        }
        finderView.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.qr_code_view_background).setVisibility(View.GONE);

        // After a pause the handler is null, so a new one is made; a repeated start without a
        // pause reuses it.
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this);
        }
    }

    public final void resumeCamera() {
        checkCameraAvailable();
        SurfaceHolder surfaceHolder = previewView.getHolder();
        if (surfaceReady) {
            // Activity was paused but not stopped, so the surface still exists.
            // Therefore surfaceCreated() won't be called, so init the camera here.
            startCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    public final void bindViews(View rootView) {
        finderView = rootView.findViewById(R.id.qr_code_view_finder);

        previewView = rootView.findViewById(R.id.qr_code_preview_view);

        flashButton = rootView.findViewById(R.id.btnFlash);

        // A new view means a new surface, so the flag restarts false until surfaceCreated fires.
        surfaceReady = false;
    }

    public final void stopCapture() {
        if (captureHandler != null) {
            captureHandler.stop();
        }
    }

    public final void setupAds(View rootView){
        adContainer = rootView.findViewById(R.id.layoutAdmob);
        preferences         = new PrefManager(getContext());
        AdView adView = new AdView(getContext());
        adView.setAdSize(AdSize.BANNER);
        // The ad unit id and app key come from preferences, falling back to empty strings.
        adView.setAdUnitId(preferences.getString("banner_qr_scan_admob", ""));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        IronSource.init(getContext(), preferences.getString("app_key", ""), IronSource.AD_UNIT.BANNER);
        FrameLayout bannerContainer = rootView.findViewById(R.id.bannerContainer);
        // This banner is placed in its container at once but loaded only when the Google banner
        // fails.
        IronSourceBannerLayout banner = IronSource.createBanner(getContext(), ISBannerSize.BANNER);
        bannerContainer.addView(banner, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // On failure the Google container is hidden and the fallback banner is requested
                // instead.
                adContainer.setVisibility(View.GONE);
                IronSource.loadBanner(banner);
            }
        });
        adContainer.addView(adView);
    }
}
