// Stand-in for the AdMob SDK (play-services-ads is not served): see AdStandIn. A loaded banner
// shows a plain "Ad" label.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {
    public AdSize adSize;
    public String adUnitId;
    public AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Ignores the request argument, unlike the AdMob SDK, which sends the request's targeting with
     * the load.
     */
    public void loadAd(AdRequest request) {
        AdStandIn.load(adUnitId, () -> {
            TextView label = new TextView(getContext());
            label.setText("Ad");
            addView(label);
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        }, error -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(error);
            }
        });
    }
}
