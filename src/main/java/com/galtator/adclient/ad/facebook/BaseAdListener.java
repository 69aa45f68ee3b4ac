/*
 * Facebook ad listener with an extra dismissal event, used by the forwarder for both interstitial
 * and reward closes.
 */
package com.galtator.adclient.ad.facebook;

import com.facebook.ads.AdListener;

public interface BaseAdListener extends AdListener {

    void onAdDismissed();
}
