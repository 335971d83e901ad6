/*
 * Drives the QR app under Robolectric through the following: the remote config copied into
 * preferences and ads initialised; the app-open ad manager loading, showing once and expiring; the
 * splash countdown and the interstitial timeline that lead to MainActivity; the main screen's
 * fragment switch and buttons; and the result screen, whose QR image decodes back to its input.
 * Each test starts Host before it runs and stops it after, and seeds or reads settings through a
 * PrefManager on the same application.
 */
package com.calmevan.qrcode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.*;

import androidx.fragment.app.FragmentActivity;

import com.calmevan.anitextview.HTextView;
import com.calmevan.qrcode.activities.*;
import com.google.android.gms.ads.MobileAds;
import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.*;
import java.time.Duration;
import java.util.*;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    MyApplication app;
    PrefManager prefs;

    @Before
    public void setUp() throws Exception {
        // Host.start runs before any screen is launched, because it grants permissions and sets up
        // billing and the process lifecycle.
        app = (MyApplication) Host.start();
        prefs = new PrefManager(app);
    }

    @After
    public void tearDown() {
        // Destroys every launched activity so that the next test starts fresh.
        Host.stop();
    }

    static void config(String text) throws Exception {
        File file = File.createTempFile("remote-config", ".properties");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
        // The first test calls this after setUp, and the file still takes effect once the looper
        // idles.
        System.setProperty("qrcode.remoteconfig", file.getPath());
    }

    @Test
    public void appStartCopiesConfigAndShowsAppOpenAdOnForeground() throws Exception {
        config("interstitial_splash_admob=splash\nnative_email_admob=email\ncheck_open_ads=true\ncounter_time_splash=7\n");
        Host.idle(Duration.ofMillis(10));
        // The config key interstitial_splash_admob is stored as fullscreen_splash_admob. The other
        // keys keep their names, and 7 is read back as a long.
        assertEquals("splash", prefs.getString("fullscreen_splash_admob", null));
        assertEquals("email", prefs.getString("native_email_admob", null));
        assertTrue(prefs.getBoolean("check_open_ads", false));
        assertEquals(7, prefs.getLong("counter_time_splash", 0));
        assertTrue(MobileAds.initialized);

        // With the splash not in front, launching MainActivity without any idling must make it the
        // current activity and leave an ad held.
        SplashActivity.isForeground = false;
        app.appOpenAdManager.adUnitId = "open-unit";
        assertNull(app.appOpenAdManager.ad);
        Activity main = Host.launch(new Intent(app, MainActivity.class));
        assertSame(main, app.currentActivity);
        assertNotNull(app.appOpenAdManager.ad);
    }

    @Test
    public void appOpenAdLoadsShowsOnceAndLoadsNext() {
        // AppOpenAdManager is an inner class, so it is created through the app instance.
        MyApplication.AppOpenAdManager manager = app.new AppOpenAdManager("unit");
        Activity activity = Host.launch(new Intent(app, MainActivity.class));
        List<String> closed = new ArrayList<>();
        // No ad has loaded yet, so the close callback runs at once.
        manager.showAdInternal(activity, () -> closed.add("none ready"));
        assertEquals(List.of("none ready"), closed);
        Host.idle(Duration.ofMillis(10));
        assertTrue(manager.isAdAvailable());

        manager.showAdInternal(activity, () -> closed.add("shown"));
        // While the first ad shows, a second request is dropped. Its callback never runs, as the
        // list after idling proves.
        manager.showAdInternal(activity, () -> closed.add("second"));
        assertTrue(manager.showing);
        Host.idle(Duration.ofMillis(10));
        assertEquals(List.of("none ready", "shown"), closed);
        assertFalse(manager.showing);
        // After the close, an ad is available again.
        assertTrue(manager.isAdAvailable());

        // Moving loadTime back four hours, which is 14,400,000 ms, makes the held ad count as
        // unavailable.
        manager.loadTime -= 4 * 3600000L;
        assertFalse(manager.isAdAvailable());
        // An empty unit id makes the load fail. The loading flag must reset and no ad may be kept.
        MyApplication.AppOpenAdManager failing = app.new AppOpenAdManager("");
        failing.loadAd(activity);
        Host.idle(Duration.ofMillis(10));
        assertFalse(failing.loading);
        assertNull(failing.ad);
    }

    @Test
    public void splashCountsDownThenOpensMain() throws Exception {
        prefs.putBoolean("check_open_ads", true);
        prefs.putLong("counter_time_splash", 3);
        Activity splash = Host.launchApp(app);
        assertTrue(splash instanceof SplashActivity);
        Host.idle(Duration.ofMillis(1100));
        // After 1.1 s, a count that starts at 3 has dropped once, to 2.
        assertEquals("Please wait for the app to load data: 2", ((TextView) splash.findViewById(R.id.timer)).getText().toString());
        Host.idle(Duration.ofSeconds(2));
        // At 3.1 s in total the countdown has run out and MainActivity has been requested.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    void splashWithInterstitial(String adUnit) throws Exception {
        prefs.putBoolean("check_open_ads", false);
        prefs.putString("fullscreen_splash_admob", adUnit);
        Activity splash = Host.launchApp(app);
        // At 4.1 s the loading dialog is up, typing Load ADS..., and no screen has been started
        // yet. One second later MainActivity starts and the splash finishes, whether or not there
        // is an ad unit.
        Host.idle(Duration.ofMillis(4100));
        HTextView loading = ShadowDialog.getLatestDialog().findViewById(R.id.tvLoadAds);
        assertTrue(loading.animator instanceof TyperAnimator);
        assertEquals("Load ADS...", loading.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        Host.idle(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashShowsInterstitialThenMain() throws Exception {
        splashWithInterstitial("splash-unit");
    }

    @Test
    public void splashWithoutInterstitialGoesToMain() throws Exception {
        splashWithInterstitial("");
    }

    @Test
    public void splashGoesToMainWhenInterstitialFailsToShow() throws Exception {
        prefs.putBoolean("check_open_ads", false);
        prefs.putString("fullscreen_splash_admob", "unit");
        SplashActivity splash = (SplashActivity) Host.launchApp(app);
        Host.idle(Duration.ofMillis(10));
        // Calls the ad's failure callback directly. The splash must finish at once, without any
        // idling.
        splash.interstitialAd.callback.onAdFailedToShowFullScreenContent(null);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainShowsScanAndCreateAndOpensOtherScreens() {
        FragmentActivity main = Host.launch(new Intent(app, MainActivity.class));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof ScanQrFragment);
        main.findViewById(R.id.btnCreate).performClick();
        // Fragment commits run later, so pending ones are executed before the container is
        // checked.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof CreateFragment);
        main.findViewById(R.id.btnPurchases).performClick();
        // Each button's intent is taken in turn from the main activity's queue of started
        // activities.
        assertEquals(PurchasesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btnLocation).performClick();
        assertEquals(LocationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resultShowsTextAndQrCode() throws Exception {
        // Mixes scripts with a symbol outside Latin-1, so the QR content must round-trip as
        // Unicode.
        String text = "Привет, мир 日本 €";
        Activity result = Host.launch(new Intent(app, ResultActivity.class).putExtra("result", text));
        assertEquals(text, ((TextView) result.findViewById(R.id.tvResult)).getText().toString());
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) result.findViewById(R.id.imgQrCode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // Feeds the shown bitmap's pixels to ZXing and decodes them, expecting exactly the input
        // text back.
        assertEquals(text, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }
}
