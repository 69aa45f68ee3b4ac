package com.galtator.adclient.ad.base;

import android.os.RemoteException;
import android.util.Log;

import com.galtator.adclient.IAdServerCallback;
import com.galtator.adclient.MyApplication;

import java.util.Timer;

/**
 * Shared state and server reporting for vendor ads. Subclasses set the callbacks and positions
 * when they load.
 */
public abstract class BaseAdImpl extends BaseAd {

    public String TAG = MyApplication.TAG + "_" + this.getClass().getSimpleName();
    public boolean isInterAdLoading,
            isRewardAdLoading;
    public int interAdPosition,
            rewardAdPosition;
    public OnAdDestroyListener listener;
    public IAdServerCallback rewardCallback;
    public IAdServerCallback interCallback;


    /**
     * Load timeouts in milliseconds: 5000 for interstitial ads, 12000 for reward ads.
     */
    private final int
            CHECK_INTER_ANR_MILLS = 5 * 1000,
            CHECK_REWARD_ANR_MILLS = 12 * 1000;
    public Timer mLoadRewardANRTimer = new Timer(),
            mLoadInterANRTimer = new Timer();


    /**
     * The listener is cleared after it is notified, so a second call does nothing.
     */
    @Override
    public void finishAct() {
        if (listener != null)
            listener.finishAdActivity();
        listener = null;
    }

    /**
     * A RemoteException from the callback is logged, not rethrown. With no callback set, the
     * result is only logged.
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
     * Sends the position stored by the last reward load, not one supplied by the caller.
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

    @Override
    public void checkLoadAdAnr(int requestCode, int adPosition) {
    }

    @Override
    public void onLoadAdAnr(int requestCode, int adPosition) {
    }
}
