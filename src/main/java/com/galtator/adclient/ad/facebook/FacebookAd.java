/*
 * Wraps the Facebook Audience Network interstitial in one lazily created shared instance.
 * loadInter replaces any earlier ad with a new one for the requested position. It wires that ad's
 * events through a MyAdMultipleListener into an InterAdListener bound to the position, which
 * reports results to the server callback and clears the loading flag. showInter displays the
 * current ad only if it is loaded and still valid. Load, show and getInstance all synchronize on
 * the class object.
 */
package com.galtator.adclient.ad.facebook;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.galtator.adclient.IAdServerCallback;
import com.galtator.adclient.MyApplication;
import com.galtator.adclient.ad.base.BaseAdImpl;
import com.galtator.adclient.ad.base.InterAd;
import com.galtator.adclient.ad.base.OnAdDestroyListener;
import com.galtator.adclient.ad.constant.AdConstants.FirmName;
import com.galtator.adclient.ad.constant.AdConstants.InterAdPosition;
import com.galtator.adclient.ad.constant.AdConstants.ResultCode;

public class FacebookAd extends BaseAdImpl implements InterAd {

    private final String
            UNZIP_AD_ID = "YOUR_APP_ID_UNZIP_PLACEMENT_ID",
            BOOT_AD_ID = "YOUR_APP_ID_BOOT_PLACEMENT_ID";

    /**
     * The forwarder of the newest interstitial. Each load makes a new one, so an older ad's events
     * still reach the InterAdListener of its own load.
     */
    private MyAdMultipleListener multipleListener = new MyAdMultipleListener("Inter");
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardVideoAd;

    private static FacebookAd instance;

    /**
     * Lazily creates the instance under the class lock, so concurrent first calls share one
     * object.
     */
    public static FacebookAd getInstance() {
        synchronized (FacebookAd.class) {
            if (instance == null)
                instance = new FacebookAd();
            return instance;
        }
    }

    private FacebookAd() {
        // Test mode is switched off once, when the shared instance is built.
        AdSettings.setTestMode(false);
    }


    /**
     * The callback is stored before the duplicate check, so a repeated request still sends results
     * to the newest caller. For example, a load for position 3 while a load for 3 is pending
     * returns early. A load for 1 then destroys the pending ad for 3 and starts a new one.
     */
    @Override
    public void loadInter(IAdServerCallback mCallback, final int adPosition) {
        synchronized (FacebookAd.class) {
            interCallback = mCallback;
            //reduce the frequency of callback
            if (isInterAdLoading && adPosition == getInterAdPosition())
                return;

            // Set before the ad is built, so a repeat call for the same position during this load
            // returns early.
            isInterAdLoading = true;
            interAdPosition = adPosition;

            if (null != mInterstitialAd) {
                Log.i(TAG, "loadInter: " + " \n"
                        + " mInterAd = " + mInterstitialAd + " \n"
                        + " isAdLoaded? " + mInterstitialAd.isAdLoaded() + " \n"
                        + " isAdInvalidated? " + mInterstitialAd.isAdInvalidated());
                // Closes any Facebook ad activity still open and releases the previous ad object
                // before it is replaced.
                if (null != MyApplication.getInstance().getLifecycle().getFbActivity())
                    MyApplication.getInstance().getLifecycle().getFbActivity().finish();
                mInterstitialAd.destroy();
            } else Log.i(TAG, "loadInter: null");
            // Instantiate an InterstitialAd object.
            String adId = adPosition == InterAdPosition.UNZIP_PAGE
                    ? UNZIP_AD_ID :
                    BOOT_AD_ID;
            // Built with the application context rather than an activity.
            mInterstitialAd = new InterstitialAd(MyApplication.getInstance(),
                    adId);
            // Set listener to the ad
            InterAdListener listener = new InterAdListener(adPosition);
            // This ad's own forwarder routes its events to a listener bound to adPosition.
            multipleListener = new MyAdMultipleListener("Inter");
            mInterstitialAd.setAdListener(multipleListener.setBaseListener(listener));
            // Initiate loading of an ad.
            mInterstitialAd.loadAd();
        }
    }

    /**
     * The listener is stored even when no ad is shown, so a later finishAct still reaches it.
     */
    @Override
    public void showInter(OnAdDestroyListener listener) {
        synchronized (FacebookAd.class) {
            this.listener = listener;
            if (null != mInterstitialAd) {
                Log.i(TAG, "showInter: " + " \n"
                        + " mInterAd = " + mInterstitialAd + " \n"
                        + " isAdLoaded? " + mInterstitialAd.isAdLoaded() + " \n"
                        + " isAdInvalidated? " + mInterstitialAd.isAdInvalidated());
            } else Log.i(TAG, "showInter: null");
            // When the ad is missing, not yet loaded or invalidated, nothing is shown and no
            // result is sent to the callback.
            if (null != mInterstitialAd && mInterstitialAd.isAdLoaded() && !mInterstitialAd.isAdInvalidated()) {
                mInterstitialAd.show();
                Log.i(TAG, "showInter: showed");
            }
        }
    }


    /**
     * Left empty, so a timeout armed through checkLoadAdAnr neither clears isInterAdLoading nor
     * reports an error here. Only the ad's own onError or onAdLoaded end a load.
     */
    @Override
    public void onLoadAdAnr(final int requestCode, final int adPosition) {
    }

    /**
     * Releases both ad objects and closes any open Facebook ad activity, without clearing the
     * fields or the loading flags.
     */
    public void destroy() {
        if (null != mInterstitialAd)
            mInterstitialAd.destroy();
        if (null != mRewardVideoAd)
            mRewardVideoAd.destroy();
        if (null != MyApplication.getInstance().getLifecycle().getFbActivity()) {
            MyApplication.getInstance().getLifecycle().getFbActivity().finish();
        }
    }

    @Override
    public String getFirmName() {
        return FirmName.FACEBOOK;
    }


    /**
     * Each instance is bound to one load's position, so every event reports the position that ad
     * was loaded for, even after interAdPosition changes.
     */
    private class InterAdListener implements BaseAdListener {
        int adPosition;

        private InterAdListener(int adPosition) {
            this.adPosition = adPosition;
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // Cancels the whole interstitial timer, not just this load's task. Cancelling an
            // already cancelled timer has no effect, and the next checkLoadAdAnr replaces it.
            mLoadInterANRTimer.cancel();
            isInterAdLoading = false;
            serverInterCallback(ResultCode.RESULT_AD_OCCUR_ERROR, adPosition);

        }

        /**
         * Clears the loading flag like onError, so a later load for the same position goes ahead.
         */
        @Override
        public void onAdLoaded(Ad ad) {
            mLoadInterANRTimer.cancel();
            isInterAdLoading = false;
            serverInterCallback(ResultCode.RESULT_AD_LOADED, adPosition);
        }

        @Override
        public void onAdClicked(Ad ad) {
            serverInterCallback(ResultCode.RESULT_AD_CLICKED, adPosition);
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            serverInterCallback(ResultCode.RESULT_AD_DISPLAYED, adPosition);
        }

        @Override
        public void onAdDismissed() {
            // Closes the hosting activity through the listener that showInter stored.
            serverInterCallback(ResultCode.RESULT_AD_DISMISSED, adPosition);
            finishAct();
        }
    }

    /**
     * Serves as both the interstitial and the rewarded-video listener and forwards events to one
     * BaseAdListener. setBaseListener must run before the ad raises any event, or mBase is null
     * when a forwarding method uses it.
     */
    private static class MyAdMultipleListener
            implements InterstitialAdListener,
            RewardedVideoAdListener {
        private BaseAdListener mBase;
        private String TAG = "VmosAdTag_Facebook_";

        private MyAdMultipleListener(String adType) {
            TAG = TAG + adType;
        }

        private MyAdMultipleListener setBaseListener(BaseAdListener base) {
            this.mBase = base;
            return this;
        }

        // AdListener

        @Override
        public void onError(Ad ad, AdError error) {
            Log.e(TAG, "Interstitial ad failed to load: " + error.getErrorMessage());
            mBase.onError(ad, error);
        }

        @Override
        public void onAdLoaded(Ad ad) {
            Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            mBase.onAdLoaded(ad);
        }

        /**
         * Display is not forwarded; the displayed result comes from onLoggingImpression instead.
         */
        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onAdClicked(Ad ad) {
            Log.d(TAG, "Interstitial ad clicked!");
            mBase.onAdClicked(ad);
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            Log.d(TAG, "Interstitial ad impression logged!");
            mBase.onLoggingImpression(ad);
        }

        // InterstitialAdListener

        @Override
        public void onInterstitialDismissed(Ad ad) {
            Log.i(TAG, "onInterstitialDismissed: ");
            mBase.onAdDismissed();
        }

        // RewardedVideoAdListener
        @Override
        public void onRewardedVideoCompleted() {
        }

        /**
         * A closed rewarded video is reported as a dismissal, the same as a dismissed
         * interstitial.
         */
        @Override
        public void onRewardedVideoClosed() {
            mBase.onAdDismissed();
        }
    }

}
