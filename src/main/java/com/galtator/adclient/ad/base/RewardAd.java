/*
 * Rewarded ad operations: load for a position while reporting to a callback, then show with a
 * close listener.
 */
package com.galtator.adclient.ad.base;

import com.galtator.adclient.IAdServerCallback;

public interface RewardAd {
    void loadReward(IAdServerCallback mCallback, int position);

    void showReward(OnAdDestroyListener listener);
}
