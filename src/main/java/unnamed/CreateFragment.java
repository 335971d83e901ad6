/*
 * Shows a menu of nine buttons, each opening an activity for email, Wi-Fi, a calendar event, a
 * contact, text, a web link, an app, a phone number or a message, together with a banner ad.
 * onCreateView inflates the layout, binds the buttons, sets up the banner and then loads four
 * interstitial ads whose unit ids come from PrefManager. The Wi-Fi, calendar, phone book and phone
 * buttons show their interstitial when one is loaded and open their screen only after it is
 * dismissed. The other buttons open their screen at once. Each interstitial field is shared by its
 * load callback, its full-screen callback and its button.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.calmevan.qrcode.R;
import com.calmevan.qrcode.activities.AppActivity;
import com.calmevan.qrcode.activities.ContactActivity;
import com.calmevan.qrcode.activities.EmailActivity;
import com.calmevan.qrcode.activities.EventActivity;
import com.calmevan.qrcode.activities.MessageActivity;
import com.calmevan.qrcode.activities.PhoneActivity;
import com.calmevan.qrcode.activities.TextActivity;
import com.calmevan.qrcode.activities.WebActivity;
import com.calmevan.qrcode.activities.WifiActivity;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

public class CreateFragment extends Fragment {

    /**
     * Inflated in onCreateView and returned as the fragment's view.
     */
    public View rootView;

    /**
     * Source of the ad unit ids and the IronSource app key, each read by string key with an empty
     * string as the default.
     */
    public PrefManager prefs;
    /**
     * Holds the AdMob banner and is hidden when that banner fails to load, leaving room for the
     * IronSource banner.
     */
    public LinearLayout admobLayout;
    public LinearLayout gmailButton;
    public LinearLayout wifiButton;
    public LinearLayout calendarButton;
    public LinearLayout phoneBookButton;
    public LinearLayout documentButton;
    public LinearLayout webButton;
    public LinearLayout applicationButton;
    public LinearLayout phoneButton;
    public LinearLayout messageButton;
    /**
     * Loaded interstitial for the calendar button. It is null before loading finishes, after a
     * load failure, and once the ad has been dismissed or has failed to show; the button tests it
     * to choose between showing the ad and navigating.
     */
    public InterstitialAd eventAd;
    /**
     * Same role as eventAd for the phone book button and ContactActivity.
     */
    public InterstitialAd contactAd;
    /**
     * Same role as eventAd for the Wi-Fi button and WifiActivity.
     */
    public InterstitialAd wifiAd;
    /**
     * Same role as eventAd for the phone button and PhoneActivity.
     */
    public InterstitialAd phoneAd;

    public CreateFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_create, container, false);
        prefs = new PrefManager(getActivity());
        // Must run before loadInterstitialAds, which attaches click listeners to these button
        // fields and would hit null references otherwise.
        bindButtons(rootView);
        setupBanner(rootView);
        // Loads are asynchronous; until a callback stores an ad, clicks open their screens
        // directly.
        loadInterstitialAds();
        return rootView;
    }

    public final void loadInterstitialAds() {
        AdRequest eventRequest = new AdRequest.Builder().build();
        // When the preference is unset, the empty default is passed as the unit id.
        InterstitialAd.load(getActivity(), prefs.getString("fullscreen_event_admob", ""), eventRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Stored only once loading succeeds, so a click before this point navigates
                // without an ad.
                eventAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Cleared before navigating so the used ad is not shown again; nothing
                        // here loads a replacement, so later clicks open EventActivity directly
                        // until the view is created again.
                        eventAd = null;
                        startActivity(new Intent(getActivity(), EventActivity.class));
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Only the field is cleared and no screen is opened here; the next click
                        // goes straight to EventActivity.
                        eventAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                eventAd = null;
            }
        });
        // Same load, store and clear pattern as the event ad, bound to contactAd and
        // ContactActivity.
        AdRequest contactRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getActivity(), prefs.getString("fullscreen_contact_admob", ""), contactRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                contactAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        contactAd = null;
                        startActivity(new Intent(getActivity(), ContactActivity.class));
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        contactAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                contactAd = null;
            }
        });
        // Same pattern for wifiAd, where dismissal opens WifiActivity.
        AdRequest wifiRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getActivity(), prefs.getString("fullscreen_wifi_admob", ""), wifiRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                wifiAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        wifiAd = null;
                        startActivity(new Intent(getActivity(), WifiActivity.class));
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        wifiAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                wifiAd = null;
            }
        });
        // Same pattern for phoneAd, where dismissal opens PhoneActivity.
        AdRequest phoneRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getActivity(), prefs.getString("fullscreen_phone_admob", ""), phoneRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                phoneAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        phoneAd = null;
                        startActivity(new Intent(getActivity(), PhoneActivity.class));
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        phoneAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                phoneAd = null;
            }
        });
        // The email, text, web, app and message buttons are not tied to an ad and open their
        // screens at once.
        gmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), EmailActivity.class));
            }
        });
        wifiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wifiAd != null) {
                    // No activity is started here; WifiActivity opens from the ad's dismiss
                    // callback.
                    wifiAd.show(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), WifiActivity.class));
                }
            }
        });
        calendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventAd != null) {
                    // EventActivity opens from the dismiss callback, not from this click.
                    eventAd.show(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), EventActivity.class));
                }
            }
        });
        phoneBookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactAd != null) {
                    // ContactActivity opens once this ad is dismissed.
                    contactAd.show(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), ContactActivity.class));
                }
            }
        });
        documentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TextActivity.class));
            }
        });
        webButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WebActivity.class));
            }
        });
        applicationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AppActivity.class));
            }
        });
        phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneAd != null) {
                    // PhoneActivity opens once this ad is dismissed.
                    phoneAd.show(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), PhoneActivity.class));
                }
            }
        });
        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MessageActivity.class));
            }
        });
    }


    /**
     * Each lookup returns null if the id is absent from the inflated layout, and
     * loadInterstitialAds would then fail when it sets that button's listener.
     */
    public final void bindButtons(View view) {
        gmailButton = view.findViewById(R.id.btnCreateGmail);
        wifiButton = view.findViewById(R.id.btnCreateWifi);
        calendarButton = view.findViewById(R.id.btnCreateCalendar);
        phoneBookButton = view.findViewById(R.id.btnCreatePhoneBook);
        documentButton = view.findViewById(R.id.btnCreateDocument);
        webButton = view.findViewById(R.id.btnCreateWeb);
        applicationButton = view.findViewById(R.id.btnCreateApplication);
        phoneButton = view.findViewById(R.id.btnCreatePhone);
        messageButton = view.findViewById(R.id.btnCreateMassage);
    }

    public final void setupBanner(View bannerView) {
        admobLayout = bannerView.findViewById(R.id.layoutAdmob);
        // Replaces the PrefManager set in onCreateView with a new one for the same activity.
        prefs = new PrefManager(getActivity());
        AdView adView = new AdView(getActivity());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(prefs.getString("banner_qr_create_admob", ""));
        adView.loadAd(new AdRequest.Builder().build());
        String appKey = prefs.getString("app_key", "");
        // Initializes the IronSource SDK for banners with the stored app key each time the view is
        // set up.
        IronSource.init(getActivity(), appKey, IronSource.AD_UNIT.BANNER);
        FrameLayout bannerContainer = bannerView.findViewById(R.id.bannerContainer);
        ISBannerSize bannerSize = ISBannerSize.BANNER;
        IronSourceBannerLayout bannerLayout = IronSource.createBanner(getActivity(), bannerSize);
        // Inserted at index 0 and stretched to the container's width, but it stays empty until
        // loadBanner runs.
        bannerContainer.addView(bannerLayout, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Falls back only on an AdMob failure: the AdMob container is hidden and the
                // IronSource banner created above is loaded in its place.
                admobLayout.setVisibility(View.GONE);
                IronSource.loadBanner(bannerLayout);
            }
        });
        // The AdView is shown inside admobLayout, so hiding that layout on failure also hides the
        // banner.
        admobLayout.addView(adView);
    }

}
