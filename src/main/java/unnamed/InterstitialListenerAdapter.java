/*
 * Forwards an interstitial's full-screen events to a mediation listener, passing the adapter as
 * the source. Dismissal becomes onAdClosed and showing becomes onAdOpened. Other full-screen
 * events keep FullScreenContentCallback's default handling.
 */
package unnamed;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class InterstitialListenerAdapter extends FullScreenContentCallback {
    
    public final AbstractAdViewAdapter adapter;
    
    public final MediationInterstitialListener listener;

    public InterstitialListenerAdapter(
     AbstractAdViewAdapter adapter,
      MediationInterstitialListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        listener.onAdClosed(adapter);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        listener.onAdOpened(adapter);
    }

}
