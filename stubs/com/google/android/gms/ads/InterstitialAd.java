package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Google Mobile Ads SDK's interstitial. show() opens AdActivity, which reports
 * the click and the close of the ad shown last.
 */
public class InterstitialAd {
    static InterstitialAd showing;
    private final Context context;
    AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        if ("silent".equals(MobileAds.loadForTest))
            return;
        final boolean fill = MobileAds.initialized && "fill".equals(MobileAds.loadForTest);
        MobileAds.post(() -> {
            loaded = fill;
            if (fill)
                listener.onAdLoaded();
            else
                listener.onAdFailedToLoad(MobileAds.initialized ? 3 : 0); // no fill : internal error
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        showing = this;
        context.startActivity(new Intent(context, AdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        MobileAds.post(() -> listener.onAdOpened());
    }
}
