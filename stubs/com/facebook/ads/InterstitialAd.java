/*
 * Imitates the Audience Network interstitial, answering loads on the main looper as
 * AudienceNetworkAds.loadForTest directs.
 */
package com.facebook.ads;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Facebook Audience Network SDK's interstitial. show() opens
 * AudienceNetworkActivity, which reports the click and the dismissal of the ad shown last.
 */
public class InterstitialAd implements Ad {
    static InterstitialAd showing;
    private final Context context;
    InterstitialAdListener listener;
    private boolean loaded, destroyed;

    /**
     * The placement id is ignored here, while the SDK loads ads for it.
     */
    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if ("silent".equals(AudienceNetworkAds.loadForTest))
            return;
        final boolean fill = AudienceNetworkAds.initialized && "fill".equals(AudienceNetworkAds.loadForTest);
        AudienceNetworkAds.post(() -> {
            loaded = fill;
            if (fill)
                listener.onAdLoaded(this);
            else
                listener.onError(this, new AdError(AudienceNetworkAds.initialized ? "No fill" : "SDK not initialized"));
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    public void show() {
        showing = this;
        context.startActivity(new Intent(context, AudienceNetworkActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        AudienceNetworkAds.post(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
