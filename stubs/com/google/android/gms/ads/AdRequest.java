// Stand-in for the AdMob SDK (play-services-ads is not served): see AdStandIn.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
