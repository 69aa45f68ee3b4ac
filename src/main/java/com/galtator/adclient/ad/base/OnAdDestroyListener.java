/*
 * Callback through which an ad wrapper asks the hosting ad activity to close.
 */
package com.galtator.adclient.ad.base;

public interface OnAdDestroyListener {

    void finishAdActivity();
}
