/*
 * Defines what each ad network wrapper provides: reporting results to a server callback, tracking
 * the interstitial and reward positions, arming and firing load timeouts, and closing the ad
 * screen. getInstance maps a firm name to the object returned by that network's own getInstance,
 * and falls back to a do-nothing object for names it does not know.
 */
package com.galtator.adclient.ad.base;

import com.galtator.adclient.ad.constant.AdConstants.FirmName;
import com.galtator.adclient.ad.facebook.FacebookAd;
import com.galtator.adclient.ad.google.GoogleAd;
import com.galtator.adclient.ad.vungle.VungleAd;

public abstract class BaseAd {

    public abstract String getFirmName();

    public abstract void serverInterCallback(int resultCode, int adPosition);
    public abstract void serverRewardCallback(int resultCode);
    public abstract void finishAct();

    public abstract int getInterAdPosition();
    public abstract int getRewardAdPosition();

    public abstract void checkLoadAdAnr(int requestCode,int adPosition);
    public abstract void onLoadAdAnr(int requestCode,int adPosition);


    /**
     * The result is an unchecked cast to whatever T the caller expects, so asking for a type the
     * firm's class does not have fails with ClassCastException at the call site. An unknown name
     * gets a fresh NullAd on each call. A null name throws NullPointerException from the string
     * switch.
     */
    @SuppressWarnings("unchecked")
    public static <T extends BaseAd> T getInstance(String firmName) {
        switch (firmName) {
            case FirmName.GOOGLE:
                return (T) GoogleAd.getInstance();
            case FirmName.FACEBOOK:
                return (T) FacebookAd.getInstance();
            case FirmName.VUNGLE:
                return (T) VungleAd.getInstance();
            default:
                return (T) new NullAd();
        }
    }

    /**
     * Fallback that ignores every callback and timeout call, reports both positions as 0 and has a
     * null firm name.
     */
    private static class NullAd extends BaseAd{

        @Override
        public String getFirmName() {
            return null;
        }

        @Override
        public void checkLoadAdAnr(int requestCode, int adPosition) {

        }
        @Override
        public void onLoadAdAnr(int requestCode, int adPosition) {

        }

        @Override
        public void serverInterCallback(int resultCode, int adPosition) {

        }

        @Override
        public void serverRewardCallback(int resultCode) {

        }

        @Override
        public void finishAct() {

        }

        @Override
        public int getInterAdPosition() {
            return 0;
        }

        @Override
        public int getRewardAdPosition() {
            return 0;
        }
    }
}
