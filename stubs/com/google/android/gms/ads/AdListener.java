// Stand-in for the AdMob SDK (play-services-ads is not served): see AdStandIn.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdLoaded() {
    }
}
