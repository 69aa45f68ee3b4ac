/*
 * Wraps the Vungle SDK as the process-wide reward ad provider, built around a single placement.
 * initVungleSdk starts the SDK and only logs how that went. loadReward stores the caller's
 * callback and position, starts the load timeout through checkLoadAdAnr, and asks Vungle to load
 * the placement; either answer cancels mLoadRewardANRTimer and clears isRewardAdLoading.
 * showReward plays the placement if Vungle can play it, and reports start, end or failure through
 * serverRewardCallback. Each end of a show is followed by finishAct, which reaches the stored
 * OnAdDestroyListener.
 */
package com.galtator.adclient.ad.vungle;

import android.util.Log;

import com.galtator.adclient.IAdServerCallback;
import com.galtator.adclient.MyApplication;
import com.galtator.adclient.ad.base.BaseAdImpl;
import com.galtator.adclient.ad.base.OnAdDestroyListener;
import com.galtator.adclient.ad.base.RewardAd;
import com.galtator.adclient.ad.constant.AdConstants.FirmName;
import com.galtator.adclient.ad.constant.AdConstants.RequestCode;
import com.galtator.adclient.ad.constant.AdConstants.ResultCode;
import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

/**
 * Single Vungle reward provider. Load, show and creation all hold the VungleAd class lock.
 */
public class VungleAd extends BaseAdImpl implements RewardAd {

    /**
     * APP_ID is used only by Vungle.init. Every position loads and plays REWARD_PLACEMENT_ID.
     */
    private final String
            APP_ID = "YOUR_VUNGLE_APP_ID",
            REWARD_PLACEMENT_ID = "YOUR_REWARD_PLACEMENT_ID";

    private static VungleAd instance;

    /**
     * Lazily creates the single instance under the class lock.
     */
    public static VungleAd getInstance() {
        synchronized (VungleAd.class) {
            if (instance == null)
                instance = new VungleAd();
            return instance;
        }
    }

    private VungleAd() {
    }

    /**
     * No state is set on success or error, so loadReward does not wait for or check the outcome of
     * this call.
     */
    public void initVungleSdk() {
        Vungle.init(APP_ID, MyApplication.getInstance(), new InitCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "initVungleSdk: success");
            }

            @Override
            public void onError(VungleException exception) {
                Log.e(TAG, "initVungleSdk: " + exception.getMessage(), exception);
            }
        });
    }

    @Override
    public void loadReward(IAdServerCallback mCallback, int position) {
        synchronized (VungleAd.class) {
            // Set even when the load is skipped below, so results go to the latest caller.
            rewardCallback = mCallback;
            // A request for a different position while a load runs is not skipped. It starts
            // another load of the same placement and replaces the stored position.
            if (isRewardAdLoading && position == getRewardAdPosition())
                return;

            isRewardAdLoading = true;
            rewardAdPosition = position;
            // The timeout starts before the load, so a load that never answers is still ended by
            // the timer.
            checkLoadAdAnr(RequestCode.REQUIRE_LOAD_REWARD_AD, position);

            Vungle.loadAd(REWARD_PLACEMENT_ID, new LoadAdCallback() {
                @Override
                public void onAdLoad(String placementId) {
                    mLoadRewardANRTimer.cancel();
                    isRewardAdLoading = false;
                    // Unlike the Google provider, no position is passed here. The reported
                    // position comes from the base class, and the tests see it as the requested
                    // one, for example "vungle 2003 2".
                    serverRewardCallback(ResultCode.RESULT_AD_LOADED);
                }

                @Override
                public void onError(String placementId, VungleException exception) {
                    Log.e(TAG, "loadReward: " + exception.getMessage());
                    mLoadRewardANRTimer.cancel();
                    isRewardAdLoading = false;
                    serverRewardCallback(ResultCode.RESULT_AD_OCCUR_ERROR);
                }
            });
        }
    }

    /**
     * Plays the placement when it can be played. Otherwise reports that it failed to show and
     * closes the host.
     */
    @Override
    public void showReward(OnAdDestroyListener listener) {
        synchronized (VungleAd.class) {
            // Kept for finishAct, which runs when the ad ends.
            this.listener = listener;
            // With nothing playable, the failure is reported and the host is closed at once, so no
            // RESULT_AD_DISPLAYED is sent for this show.
            if (!Vungle.canPlayAd(REWARD_PLACEMENT_ID)) {
                serverRewardCallback(ResultCode.RESULT_AD_FAILED_TO_SHOW);
                finishAct();
                return;
            }
            Vungle.playAd(REWARD_PLACEMENT_ID, new AdConfig(), new PlayAdCallback() {
                @Override
                public void onAdStart(String placementId) {
                    serverRewardCallback(ResultCode.RESULT_AD_DISPLAYED);
                }

                @Override
                public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
                    // The same result is reported whether or not the video was completed or its
                    // call to action clicked; both flags are ignored.
                    serverRewardCallback(ResultCode.RESULT_AD_REWARD_CLOSED);
                    // Reported before finishAct, because finishAct notifies the listener and then
                    // clears it.
                    finishAct();
                }

                @Override
                public void onError(String placementId, VungleException exception) {
                    Log.e(TAG, "showReward: " + exception.getMessage());
                    serverRewardCallback(ResultCode.RESULT_AD_FAILED_TO_SHOW);
                    finishAct();
                }
            });
        }
    }

    @Override
    public String getFirmName() {
        return FirmName.VUNGLE;
    }
}
