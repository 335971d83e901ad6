/*
 * Application that copies remote config values into local preferences at startup, starts the
 * Mobile Ads SDK, and manages an app-open ad. It is both an activity lifecycle callback, which
 * records the current activity, and a process lifecycle observer, which shows the ad when the app
 * comes to the foreground. AppOpenAdManager holds at most one loaded ad with loading and showing
 * flags, treats it as stale after four hours, and starts a new load after each show, failure or
 * unavailable request. Other code can ask for the ad with a close callback through showAppOpenAd,
 * and static getters expose prefs and the config.
 */
package com.calmevan.qrcode;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.calmevan.qrcode.activities.SplashActivity;

import java.util.Date;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import unnamed.PrefManager;
import androidx.lifecycle.ProcessLifecycleOwner;
import unnamed.RemoteConfig;
import unnamed.RemoteConfigSettings;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public AppOpenAdManager appOpenAdManager;

    /**
     * Target activity for the foreground ad. It is null until onActivityStarted records one, and
     * it is not updated while an ad is showing or while the splash screen is in the foreground.
     */
    public Activity currentActivity;
    public PrefManager prefs;
    public RemoteConfig remoteConfig;

    @Override
    public void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(this);
        prefs = new PrefManager(this);

        remoteConfig = RemoteConfig.getInstance();
        // 3600 seconds means the server is asked again only once an hour has passed since the last
        // fetch; calls made sooner get cached values.
        RemoteConfigSettings configSettings = new RemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build();

        remoteConfig.setConfigSettings(configSettings);
        // The completion listener runs after the task finishes, and only then are the values
        // written to prefs. The open_app read further down in onCreate therefore sees what an
        // earlier completion stored, or the "" default on a first run.
        remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // The values are copied to prefs one by one. Remote keys starting with
                // "interstitial_" are stored under "fullscreen_" names, for example
                // interstitial_splash_admob becomes fullscreen_splash_admob, so readers must use
                // the pref names.
                String open_app = remoteConfig.getString("open_app");
                boolean check_open_ads = remoteConfig.getBoolean("check_open_ads");
                long counter_time_splash = remoteConfig.getLong("counter_time_splash");

                String fullscreen_splash_admob = remoteConfig.getString("interstitial_splash_admob");
                String native_email_admob = remoteConfig.getString("native_email_admob");
                String native_text_admob = remoteConfig.getString("native_text_admob");
                String native_web_admob = remoteConfig.getString("native_web_admob");
                String native_message_admob = remoteConfig.getString("native_message_admob");
                String native_phone_admob = remoteConfig.getString("native_phone_admob");

                String fullscreen_event_admob = remoteConfig.getString("interstitial_event_admob");
                String fullscreen_contact_admob = remoteConfig.getString("interstitial_contact_admob");
                String native_create_admob = remoteConfig.getString("native_create_admob");
                String native_result_admob = remoteConfig.getString("native_result_admob");
                String native_contact_admob = remoteConfig.getString("native_contact_admob");
                String native_event_admob = remoteConfig.getString("native_event_admob");
                String native_wifi_admob = remoteConfig.getString("native_wifi_admob");
                String fullscreen_wifi_admob = remoteConfig.getString("interstitial_wifi_admob");
                String fullscreen_phone_admob = remoteConfig.getString("interstitial_phone_admob");

                String banner_qr_scan_admob = remoteConfig.getString("banner_qr_scan_admob");
                String banner_qr_create_admob = remoteConfig.getString("banner_qr_create_admob");
                String banner_header_history_admob = remoteConfig.getString("banner_header_history_admob");
                String native_setting_admob = remoteConfig.getString("native_setting_admob");
                String banner_footer_photo_admob = remoteConfig.getString("banner_footer_photo_admob");
                String banner_header_photo_admob = remoteConfig.getString("banner_header_photo_admob");
                String native_footer_app_admob = remoteConfig.getString("native_footer_app_admob");
                String banner_header_app_admob = remoteConfig.getString("banner_header_app_admob");

                String native_quit_fan = remoteConfig.getString("native_quit_fan");

                String app_key = remoteConfig.getString("app_key");

                String banner_iron = remoteConfig.getString("banner_iron");
                String interstitial_iron = remoteConfig.getString("interstitial_iron");


                prefs.putString("fullscreen_splash_admob", fullscreen_splash_admob);

                prefs.putString("native_email_admob", native_email_admob);
                prefs.putString("native_text_admob", native_text_admob);
                prefs.putString("native_web_admob", native_web_admob);
                prefs.putString("native_message_admob", native_message_admob);
                prefs.putString("native_phone_admob", native_phone_admob);

                prefs.putString("fullscreen_event_admob", fullscreen_event_admob);
                prefs.putString("fullscreen_contact_admob", fullscreen_contact_admob);
                prefs.putString("native_create_admob", native_create_admob);
                prefs.putString("native_result_admob", native_result_admob);
                prefs.putString("native_contact_admob", native_contact_admob);
                prefs.putString("native_event_admob", native_event_admob);
                prefs.putString("native_wifi_admob", native_wifi_admob);
                prefs.putString("fullscreen_wifi_admob", fullscreen_wifi_admob);
                prefs.putString("fullscreen_phone_admob", fullscreen_phone_admob);

                prefs.putString("banner_qr_scan_admob", banner_qr_scan_admob);
                prefs.putString("banner_qr_create_admob", banner_qr_create_admob);
                prefs.putString("banner_header_history_admob", banner_header_history_admob);
                prefs.putString("native_setting_admob", native_setting_admob);
                prefs.putString("banner_footer_photo_admob", banner_footer_photo_admob);
                prefs.putString("banner_header_photo_admob", banner_header_photo_admob);
                prefs.putString("native_footer_app_admob", native_footer_app_admob);
                prefs.putString("banner_header_app_admob", banner_header_app_admob);

                prefs.putString("native_quit_fan", native_quit_fan);

                prefs.putString("open_app", open_app);
                prefs.putBoolean("check_open_ads", check_open_ads);
                prefs.putLong("counter_time_splash", counter_time_splash);

                prefs.putString("app_key", app_key);

                prefs.putString("banner_iron", banner_iron);
                prefs.putString("interstitial_iron", interstitial_iron);
            }
        });

        // The initialisation status is ignored; the empty listener only satisfies the API.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // ProcessLifecycleOwner sends ON_START when the app as a whole comes to the foreground,
        // not for each activity, and that event triggers onMoveToForeground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // The manager is created once with the ad unit stored at this moment. A later change to
        // open_app takes effect only when the process starts again.
        if (prefs.getString("open_app", "") != null)
            appOpenAdManager = new AppOpenAdManager(prefs.getString("open_app", ""));
    }

    /**
     * The ad is shown without a close action and is skipped while SplashActivity reports that it
     * is in the foreground. It targets currentActivity, the last activity recorded by
     * onActivityStarted.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        if (prefs.getString("open_app", "") != null)
            if (!SplashActivity.isForeground)
                appOpenAdManager.showAdIfAvailableSilently(currentActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Every guard must pass before the activity is recorded, so activities started while an ad
        // is showing do not replace currentActivity.
        if (prefs.getString("open_app", "") != null)
            if (!SplashActivity.isForeground)
                if (appOpenAdManager != null)
                    if (!appOpenAdManager.showing)
                        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Inner class, so it can reach the application's fields. Its flags keep to one load in flight
     * and one ad on screen at a time.
     */
    public class AppOpenAdManager {
        public AppOpenAd ad = null;
        public boolean loading = false;
        public boolean showing = false;
        /**
         * Milliseconds since the epoch of the last successful load; 0 until the first load.
         */
        public long loadTime = 0;

        public String adUnitId;

        public AppOpenAdManager(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /**
         * Both a loaded ad and a load time less than 4 hours old are required.
         */
        public final boolean isAdAvailable() {
            return ad != null && isAdFresh(4);
        }

        /**
         * Returns without doing anything while a load is in flight or while a fresh ad is already
         * held, so repeated calls do not start parallel requests.
         */
        public final void loadAd(Context context) {
            if (!loading && !isAdAvailable()) {
                loading = true;

                AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();

                // Requests an ad in portrait orientation; only one of the two callbacks below
                // clears the loading flag.
                AppOpenAd.load(context, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        ad = appOpenAd;
                        loading = false;

                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        loading = false;
                    }
                });
            }
        }

        /**
         * Uses a no-op close listener, for callers that have nothing to continue with after the
         * ad.
         */
        public final void showAdIfAvailableSilently(Activity activity) {
            showAdInternal(activity, new OnAdClosedListener() {
                @Override
                public void onAdClosed() {
                }
            });
        }

        /**
         * When an ad is already showing it returns without calling the listener. When no usable ad
         * exists it calls the listener at once so the caller can go on, then starts a load for
         * next time.
         */
        public final void showAdInternal(Activity activity, OnAdClosedListener listener) {
            if (showing) return;

            if (!isAdAvailable()) {
                listener.onAdClosed();

                loadAd(activity);

                return;
            }

            // Dismissal and show failure are handled the same way: drop the used ad, clear
            // showing, notify the caller, then preload the next one.
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    ad = null;
                    showing = false;

                    listener.onAdClosed();

                    loadAd(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    ad = null;
                    showing = false;

                    listener.onAdClosed();

                    loadAd(activity);
                }

                @Override
                public void onAdShowedFullScreenContent() {

                }
            });

            // showing is set before show, so any call that arrives while the ad is up returns at
            // the early check.
            showing = true;
            ad.show(activity);
        }

        /**
         * The age is measured against hours × 3,600,000 ms. With hours = 4 the limit is
         * 14,400,000, so an ad loaded 3 hours ago (10,800,000) is fresh and one loaded 5 hours ago
         * is not.
         */
        public final boolean isAdFresh(long hours) {
            long dateDifference = (new Date()).getTime() - loadTime;
            return dateDifference < hours * 3600000L;
        }
    }

    public interface OnAdClosedListener {
        void onAdClosed();
    }

    /**
     * Lets screens wait for the app-open ad; the listener fires when the ad closes or fails, or at
     * once if none is available.
     */
    public void showAppOpenAd(Activity activity, OnAdClosedListener listener) {
        if (prefs.getString("open_app", "") != null)
            appOpenAdManager.showAdInternal(activity, listener);
    }

    /**
     * Static accessors that take the application instance and return its fields.
     */
    public static PrefManager getPrefs(MyApplication application) {
        return application.prefs;
    }

    public static RemoteConfig getRemoteConfig(MyApplication application) {
        return application.remoteConfig;
    }
}
