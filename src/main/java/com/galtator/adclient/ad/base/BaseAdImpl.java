/*
 * Shared state and behaviour for the network wrappers: loading flags and positions for
 * interstitial and reward ads, the remote callbacks that results go to, and one timeout timer for
 * each ad kind. A load arms checkLoadAdAnr. If the network does not answer in time, the timer
 * calls onLoadAdAnr, which clears the loading flag on the server's handler and reports
 * RESULT_AD_OCCUR_ERROR. FacebookAd cancels the interstitial timer itself when the network answers
 * first.
 */
package com.galtator.adclient.ad.base;

import android.os.RemoteException;
import android.util.Log;

import com.galtator.adclient.IAdServerCallback;
import com.galtator.adclient.MyApplication;
import com.galtator.adclient.ad.AdServerImpl;
import com.galtator.adclient.ad.constant.AdConstants.RequestCode;
import com.galtator.adclient.ad.constant.AdConstants.ResultCode;

import java.util.Timer;

public abstract class BaseAdImpl extends BaseAd {

    /**
     * Built per instance from the runtime class, so each subclass logs under its own class name.
     */
    public String TAG = MyApplication.TAG + "_" + this.getClass().getSimpleName();
    /**
     * Set while a load is pending and cleared by the timeout in onLoadAdAnr or by a network
     * result.
     */
    public boolean isInterAdLoading,
            isRewardAdLoading;
    public int interAdPosition,
            rewardAdPosition;
    public OnAdDestroyListener listener;
    public IAdServerCallback rewardCallback;
    public IAdServerCallback interCallback;


    /**
     * Delay before a pending load is reported as failed: 5 s for interstitials and 12 s for
     * rewards.
     */
    private final int
            CHECK_INTER_ANR_MILLS = 5 * 1000,
            CHECK_REWARD_ANR_MILLS = 12 * 1000;
    /**
     * Both fields are replaced on each checkLoadAdAnr, so a reference taken earlier may point to a
     * cancelled timer.
     */
    public Timer mLoadRewardANRTimer = new Timer(),
            mLoadInterANRTimer = new Timer();


    /**
     * The listener is cleared after use, so a second call does nothing until showInter stores a
     * new one.
     */
    @Override
    public void finishAct() {
        if (listener != null)
            listener.finishAdActivity();
        listener = null;
    }

    /**
     * A RemoteException from the remote side is only logged, and a null callback means the result
     * is dropped.
     */
    @Override
    public void serverInterCallback(int resultCode, int adPosition) {
        try {
            if (null != interCallback) {
                interCallback.onAdServerCallback(getFirmName(), resultCode, adPosition);
            } else
                Log.i(TAG, "serverInterCallback: interCallback is null" );
        } catch (RemoteException e) {
            Log.e(TAG,"serverInterCallback: " + e.getMessage(),e);
        }
    }

    /**
     * Unlike the interstitial path, the position sent is the current rewardAdPosition, not one
     * captured at load time.
     */
    @Override
    public void serverRewardCallback(int resultCode) {
        try {
            if (null != rewardCallback) {
                rewardCallback.onAdServerCallback(getFirmName(), resultCode, getRewardAdPosition());
            } else
                Log.i(TAG, "serverRewardCallback: rewardCallback is null" );
        } catch (RemoteException e) {
            Log.e(TAG,"serverRewardCallback: " + e.getMessage(),e);
        }
    }

    @Override
    public int getInterAdPosition() {
        return interAdPosition;
    }

    @Override
    public int getRewardAdPosition() {
        return rewardAdPosition;
    }

    /**
     * Starts the load timeout on a fresh timer, since a cancelled Timer takes no new task.
     */
    @Override
    public void checkLoadAdAnr(int requestCode, int adPosition) {
        // Any code other than REQUIRE_LOAD_INTER_AD takes the reward branch with its 12 s delay
        // and position 0. Cancelling first drops any timeout still pending from an earlier load of
        // the same kind.
        if (requestCode == RequestCode.REQUIRE_LOAD_INTER_AD) {
            mLoadInterANRTimer.cancel();
            mLoadInterANRTimer = new Timer();
            mLoadInterANRTimer.schedule(new AdAnrTimerTask(this, requestCode, adPosition), CHECK_INTER_ANR_MILLS);
        } else {
            mLoadRewardANRTimer.cancel();
            mLoadRewardANRTimer = new Timer();
            mLoadRewardANRTimer.schedule(new AdAnrDefaultTimerTask(this, requestCode), CHECK_REWARD_ANR_MILLS);
        }
    }

    /**
     * Runs on the timer's thread, so the report is posted to the server's handler.
     */
    @Override
    public void onLoadAdAnr(final int requestCode, final int adPosition) {
        AdServerImpl.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // As in checkLoadAdAnr, every code other than the interstitial one is treated as a
                // reward timeout.
                if (requestCode == RequestCode.REQUIRE_LOAD_INTER_AD) {
                    isInterAdLoading = false;
                    serverInterCallback(ResultCode.RESULT_AD_OCCUR_ERROR, adPosition);
                } else {
                    isRewardAdLoading = false;
                    serverRewardCallback(ResultCode.RESULT_AD_OCCUR_ERROR);
                }
            }
        });
    }
}
