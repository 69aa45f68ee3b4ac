/*
 * Loads and shows one Google interstitial at a time through a single lazily created instance.
 * loadInter records the caller's callback and position, builds a fresh InterstitialAd with the ad
 * unit for that position and starts its load. Its listener turns each SDK event into a result
 * code, reported with the position captured when the load began. showInter stores the destroy
 * listener and shows the current interstitial only once it has loaded, so a successful loadInter
 * must come first. The callback, loading flag and position live in inherited fields.
 */
package com.galtator.adclient.ad.google;

import android.util.Log;

import com.galtator.adclient.IAdServerCallback;
import com.galtator.adclient.MyApplication;
import com.galtator.adclient.ad.base.BaseAdImpl;
import com.galtator.adclient.ad.base.InterAd;
import com.galtator.adclient.ad.base.OnAdDestroyListener;
import com.galtator.adclient.ad.constant.AdConstants.FirmName;
import com.galtator.adclient.ad.constant.AdConstants.InterAdPosition;
import com.galtator.adclient.ad.constant.AdConstants.RequestCode;
import com.galtator.adclient.ad.constant.AdConstants.ResultCode;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Single Google interstitial provider. Load, show and creation all hold the GoogleAd class lock.
 */
public class GoogleAd extends BaseAdImpl implements InterAd {

    private final String
            UNZIP_AD_ID = "YOUR_UNZIP_AD_UNIT_ID",
            BOOT_AD_ID = "YOUR_BOOT_AD_UNIT_ID";

    /**
     * Replaced on every load that gets past the duplicate check, so showInter only ever sees the
     * newest request.
     */
    private InterstitialAd mInterstitialAd;

    private static GoogleAd instance;

    public static GoogleAd getInstance() {
        synchronized (GoogleAd.class) {
            if (instance == null)
                instance = new GoogleAd();
            return instance;
        }
    }

    private GoogleAd() {
    }

    @Override
    public void loadInter(IAdServerCallback mCallback, final int adPosition) {
        synchronized (GoogleAd.class) {
            // Set before the duplicate check, so a repeated request still moves reporting to the
            // newest callback.
            interCallback = mCallback;
            // A request for the position already loading is dropped; a different position starts a
            // second load, and the older ad's listener still reports with its own position.
            if (isInterAdLoading && adPosition == getInterAdPosition())
                return;

            isInterAdLoading = true;
            interAdPosition = adPosition;
            checkLoadAdAnr(RequestCode.REQUIRE_LOAD_INTER_AD, adPosition);

            // The new ad replaces any earlier one, whose pending events still arrive through its
            // own listener.
            mInterstitialAd = new InterstitialAd(MyApplication.getInstance());
            // Every position other than UNZIP_PAGE uses the boot ad unit.
            mInterstitialAd.setAdUnitId(adPosition == InterAdPosition.UNZIP_PAGE
                    ? UNZIP_AD_ID :
                    BOOT_AD_ID);
            // Reports events for this load, tagged with the position it was created for.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mLoadInterANRTimer.cancel();
                    // Clearing the flag lets the next loadInter for this position start a fresh
                    // request instead of returning early.
                    isInterAdLoading = false;
                    serverInterCallback(ResultCode.RESULT_AD_LOADED, adPosition);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.e(TAG, "onAdFailedToLoad: " + errorCode);
                    mLoadInterANRTimer.cancel();
                    // Cleared on failure too, so a failed position can be retried.
                    isInterAdLoading = false;
                    serverInterCallback(ResultCode.RESULT_AD_OCCUR_ERROR, adPosition);
                }

                @Override
                public void onAdOpened() {
                    serverInterCallback(ResultCode.RESULT_AD_DISPLAYED, adPosition);
                }

                @Override
                public void onAdClicked() {
                    serverInterCallback(ResultCode.RESULT_AD_CLICKED, adPosition);
                }

                @Override
                public void onAdClosed() {
                    serverInterCallback(ResultCode.RESULT_AD_DISMISSED, adPosition);
                    // Runs after the dismissed result is reported and uses the listener kept by
                    // showInter.
                    finishAct();
                }
            });
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows only a loaded ad. Otherwise nothing is shown and no result is reported.
     */
    @Override
    public void showInter(OnAdDestroyListener listener) {
        synchronized (GoogleAd.class) {
            // Kept for finishAct, which runs when the ad is closed.
            this.listener = listener;
            if (null != mInterstitialAd && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                Log.i(TAG, "showInter: showed");
            }
        }
    }

    @Override
    public String getFirmName() {
        return FirmName.GOOGLE;
    }
}
