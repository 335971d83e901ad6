// Stand-in for the ads SDK's internal error reporter (the ads SDK is not served): it logs each
// reported error under its tag.
package com.google.android.gms.ads.internal;

import android.util.Log;

public final class zzt {
    public static final zzt INSTANCE = new zzt();

    public static zzt zzo() {
        return INSTANCE;
    }

    public void t(Throwable error, String tag) {
        Log.e(tag, "reported", error);
    }
}
