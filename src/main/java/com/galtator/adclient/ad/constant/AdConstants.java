/*
 * Groups of shared constants, held as fields of annotation types: request codes and string keys,
 * network names matched by BaseAd.getInstance, result codes sent through IAdServerCallback, and
 * interstitial positions.
 */
package com.galtator.adclient.ad.constant;

public class AdConstants {

    public @interface RequestCode {

        /**
         * checkLoadAdAnr and onLoadAdAnr test only against REQUIRE_LOAD_INTER_AD, so every other
         * code counts as a reward load.
         */
        int REQUIRE_LOAD_INTER_AD = 1000;
        int REQUIRE_LOAD_REWARD_AD = 1001;

        String
                SHOW_REWARD_AD = "show_reward_ad",
                SHOW_INTER_AD = "show_inter_ad",
                AD_SHOW_TYPE = "ad_show_type",
                AD_SHOW_FIRM_NAME = "ad_show_firm_name";
    }

    public @interface FirmName {
        String GOOGLE = "google",
                FACEBOOK = "facebook",
                VUNGLE = "vungle";
    }

    public @interface ResultCode {
        int RESULT_AD_DISPLAYED = 2000,
                RESULT_AD_DISMISSED = 2001,
                RESULT_AD_OCCUR_ERROR = 2002,
                RESULT_AD_LOADED = 2003,
                RESULT_AD_CLICKED = 2004,
                RESULT_AD_CLIENT_KILLED = 2005,
                RESULT_AD_REWARD_CLOSED = 2006,
                RESULT_AD_FAILED_TO_SHOW = 2007;

    }

    /**
     * FacebookAd uses its unzip placement only for UNZIP_PAGE, and every other position gets the
     * boot placement.
     */
    public @interface InterAdPosition {
        int BOOT_PAGE = 1,
                ROOT_PAGE = 2,
                UNZIP_PAGE = 3;
    }
}
