// Stand-in for the AdMob SDK (play-services-ads is not served): what its full-screen ads share.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    public FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        AdStandIn.show(callback);
    }
}
