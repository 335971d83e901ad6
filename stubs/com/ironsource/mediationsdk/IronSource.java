// Stand-in for the IronSource SDK (not served): init keeps the app key, and a loaded banner
// shows a plain "Ad" label.
package com.ironsource.mediationsdk;

import android.content.Context;
import android.widget.TextView;

public final class IronSource {
    public enum AD_UNIT { BANNER }

    public static String appKey;

    public static void init(Context context, String appKey, AD_UNIT... adUnits) {
        IronSource.appKey = appKey;
    }

    public static IronSourceBannerLayout createBanner(Context context, ISBannerSize size) {
        return new IronSourceBannerLayout(context, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        TextView label = new TextView(banner.getContext());
        label.setText("Ad");
        banner.addView(label);
        banner.loaded = true;
    }
}
