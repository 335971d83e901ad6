/*
 * Shows the splash screen, then one full-screen ad, then MainActivity. The stored "check_open_ads"
 * flag picks the path. When it is true, startCountdown counts down "counter_time_splash" seconds
 * (default 5) on screen and then shows an app-open ad through MyApplication. Otherwise
 * loadAdThenNavigate loads an interstitial, shows a loading dialog one second before that time is
 * up, and a second later shows the ad or goes straight to MainActivity. Both paths end in finish,
 * so the splash leaves the back stack.
 */
package com.calmevan.qrcode.activities;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.calmevan.anitextview.HTextView;
import com.calmevan.qrcode.MainActivity;
import com.calmevan.qrcode.MyApplication;
import com.calmevan.qrcode.R;

import unnamed.AdsManager;
import unnamed.AnimateType;
import unnamed.BaseActivity;
import unnamed.PrefManager;

public class SplashActivity extends BaseActivity {
    // Variables
    public static boolean isForeground = true;
    /**
     * Set only when the interstitial loads, and cleared on a failed load, on dismissal or on a
     * failed show; showInterstitialOrHome reads it to choose between the ad and MainActivity.
     */
    public InterstitialAd interstitialAd;
    public long remainingSeconds;
    public PrefManager prefs;
    /**
     * Runs the one-second step between showing the loading dialog and choosing between the ad and
     * MainActivity.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsManager.getInstance().setEnabled(true);
        setContentView(R.layout.activity_splash);
        prefs = new PrefManager(this);

        if (prefs.getBoolean("check_open_ads", false)) {
            // CHECK OPEN ADS OR INTERSTITIAL ADS
            long counterTime = prefs.getLong("counter_time_splash", 5);
            startCountdown(counterTime); // Time is in seconds
        } else {
            // CHECK OPEN ADS OR INTERSTITIAL ADS
            long counterTime = prefs.getLong("counter_time_splash", 5);
            loadAdThenNavigate(counterTime);
        }
    }

    /**
     * Load ads then navigate
     */
    public final void loadAdThenNavigate(long counterTime) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous and races the timer below. If the ad has not loaded when
        // showInterstitialOrHome runs, the user goes straight to MainActivity, and nothing here
        // shows an ad that loads later.
        InterstitialAd.load(this, prefs.getString("fullscreen_splash_admob", ""), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Navigation for a shown ad happens here, after the user closes it, rather
                        // than in showInterstitialOrHome.
                        interstitialAd = null;
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                        goToMain();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Only clears the field; navigation still comes from the timed dialog, which then
                // finds no ad.
                interstitialAd = null;
            }
        });
        // With the default 5 seconds the dialog appears after 4000 ms and the ad or MainActivity
        // follows at about 5000 ms, which matches the countdown length of the other path.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Ensure the activity is not finishing
                if (!isFinishing()) {
                    showLoadAdsDialog();
                }
            }
        }, (counterTime * 1000) - 1000);
    }

    /**
     * Start countdown
     */
    public final void startCountdown(long counterTime) {
        TextView timerText = findViewById(R.id.timer);
        // Ticks every second for counterTime × 1000 ms; with 5 the ticks see about 5000, 4000,
        // 3000 ms and so on remaining.
        new CountDownTimer(counterTime * 1000, 1000) {
            public void onFinish() {
                remainingSeconds = 0;
                timerText.setText("");
                // Countdown ended, show the open-app ad
                Application app = getApplication();
                if (app instanceof MyApplication) {
                    String openApp = prefs.getString("open_app", "");
                    // The app-open path is taken whenever the stored "open_app" string is
                    // non-null; goToMain then waits until the ad is closed.
                    if (openApp != null) {
                        ((MyApplication) app).showAppOpenAd(SplashActivity.this, new MyApplication.OnAdClosedListener() {
                            @Override
                            public void onAdClosed() {
                                // Transition to the next activity once the ad is closed
                                goToMain();
                            }
                        });
                    } else {
                        // Otherwise go to the main activity directly
                        goToMain();
                    }
                } else {
                    // If app is not an instance of MyApplication, go to the main activity directly
                    goToMain();
                }
            }

            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so adding one shows a count rounded up: 4999 ms
                // left shows 5 and 999 ms left shows 1.
                remainingSeconds = (millisUntilFinished / 1000) + 1;
                timerText.setText("Please wait for the app to load data: " + remainingSeconds);
            }
        }.start();
    }

    /**
     * Show load ads dialog
     */
    public final void showLoadAdsDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_load_ads);
        // Cancelable, so the user can close the dialog early; the posted task still runs and still
        // navigates.
        dialog.setCancelable(true);

        HTextView animatedTextView = dialog.findViewById(R.id.tvLoadAds);
        animatedTextView.setAnimateType(AnimateType.TYPER);
        animatedTextView.animateText("Load ADS...");

        // showInterstitialOrHome runs first, and dismiss is skipped if the activity has already
        // been destroyed by then.
        handler.postDelayed(() -> {
            showInterstitialOrHome();
            if (!isDestroyed()) {
                dialog.dismiss();
            }
        }, 1000);
        dialog.show();
    }

    /**
     * Show interstitial then navigate
     */
    public final void showInterstitialOrHome() {
        if (interstitialAd != null) {
            interstitialAd.show(SplashActivity.this);
        } else {
            // Without an ad MainActivity opens at once; with one, navigation waits for the ad's
            // dismissal or show-failure callback.
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Navigate to MainActivity
     */
    public void goToMain() {
        // Unlike the other two navigations, this intent carries no FLAG_ACTIVITY_NEW_TASK. It is
        // used after the app-open ad closes, when the app is not a MyApplication, when "open_app"
        // is null, or when an interstitial fails to show.
        Intent i = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Foreground
        isForeground = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Background
        isForeground = false;
    }
}
