/*
 * Interstitial ad operations: load for a position while reporting to a callback, then show.
 */
package com.galtator.adclient.ad.base;

import com.galtator.adclient.IAdServerCallback;

public interface InterAd {

    void loadInter(IAdServerCallback mCallback, int adPosition);

    void showInter(OnAdDestroyListener listener);
}
