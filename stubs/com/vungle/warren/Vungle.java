package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Vungle SDK, which is not rebuilt here. Loads are filled on the main looper once
 * the SDK is initialised; a play uses up its placement's loaded ad, watched to the end.
 */
public class Vungle {

    /** Set only by tests: "fail" answers every load with an error, "silent" never answers. */
    public static String loadForTest = "fill";
    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<>();

    public static void init(String appId, Context context, InitCallback callback) {
        initialized = true;
        post(callback::onSuccess);
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        if ("silent".equals(loadForTest))
            return;
        final boolean fill = initialized && "fill".equals(loadForTest);
        post(() -> {
            if (fill) {
                loaded.add(placementId);
                callback.onAdLoad(placementId);
            } else
                callback.onError(placementId, new VungleException(initialized ? "No fill" : "SDK not initialized"));
        });
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    public static void playAd(String placementId, AdConfig adConfig, PlayAdCallback callback) {
        final boolean canPlay = loaded.remove(placementId);
        post(() -> {
            if (canPlay) {
                callback.onAdStart(placementId);
                callback.onAdEnd(placementId, true, false);
            } else
                callback.onError(placementId, new VungleException("No ad loaded"));
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
