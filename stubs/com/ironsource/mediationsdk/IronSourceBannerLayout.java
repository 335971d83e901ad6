// Stand-in for the IronSource SDK (not served): see IronSource.
package com.ironsource.mediationsdk;

import android.content.Context;
import android.widget.FrameLayout;

public final class IronSourceBannerLayout extends FrameLayout {
    public final ISBannerSize size;
    public boolean loaded;

    public IronSourceBannerLayout(Context context, ISBannerSize size) {
        super(context);
        this.size = size;
    }
}
