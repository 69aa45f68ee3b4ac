package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK's rewarded video ad. */
public class RewardedVideoAd {

    public void destroy() {
    }
}
