// Stand-in for the AdMob SDK (play-services-ads is not served): see AdStandIn.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
