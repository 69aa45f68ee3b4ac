package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here. Loads are filled on
 * the main looper once the SDK is initialised.
 */
public class AudienceNetworkAds {

    /** Set only by tests: "fail" answers every load with an error, "silent" never answers. */
    public static String loadForTest = "fill";
    static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
