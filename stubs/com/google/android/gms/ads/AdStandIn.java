// Stand-in for the AdMob SDK (play-services-ads is not served). Every load is answered on the
// main thread: an ad unit id that is not empty loads, an empty one fails. A shown full-screen ad
// reports shown, then dismissed.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public final class AdStandIn {
    public static void load(String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                failed.accept(new LoadAdError(1, "Invalid ad unit id"));
            } else {
                loaded.run();
            }
        });
    }

    public static void show(FullScreenContentCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
        });
        main.post(() -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
