// Stand-in for the AdMob SDK (play-services-ads is not served). Every load is answered on the
// main thread: an ad unit id that is not empty loads, an empty one fails. A shown full-screen ad
// reports shown, then dismissed.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdStandIn {
    public interface LoadResult {
        void loaded();

        void failed(LoadAdError error);
    }

    public static void load(String adUnitId, LoadResult result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                result.failed(new LoadAdError(1, "Invalid ad unit id"));
            } else {
                result.loaded();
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
