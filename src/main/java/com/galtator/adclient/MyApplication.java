/*
 * Runs process-wide startup. It stores itself as a static instance, starts the Google, Audience
 * Network and Vungle ad SDKs, and then registers the activity tracker. Other classes reach that
 * tracker through getInstance().getLifecycle().
 */
package com.galtator.adclient;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.galtator.adclient.ad.vungle.VungleAd;

public class MyApplication extends Application {
    /**
     * Shared log tag; other classes use it as is or as a prefix.
     */
    public static String TAG = "VmosAdTag";
    /**
     * Null until onCreate runs, so getInstance returns null before then.
     */
    private static MyApplication instance;
    private MyActivityLifecycle lifecycle;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        Log.i(TAG, "onCreate: Application ready");

        // onCreate runs on the main thread, so this Handler posts to the main looper. Google
        // initialization therefore starts only after onCreate returns, after the Audience Network
        // and Vungle setup.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Initialize the Google Mobile Ads SDK.
                MobileAds.initialize(MyApplication.this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        // Logs the process id and compares the callback's thread id with the main
                        // thread's id.
                        Log.v(TAG, "onInitializationComplete initializationStatus:" + initializationStatus
                                + "myPid:" + android.os.Process.myPid() +
                                " t_id:" + Thread.currentThread().getId() +
                                "  mt_id" + Looper.getMainLooper().getThread().getId());
                    }
                });
            }
        });
        Log.i(TAG, "onCreate: 1");
        AudienceNetworkAds.initialize(this);
        Log.i(TAG, "onCreate: 2");
        VungleAd.getInstance().initVungleSdk();
        Log.i(TAG, "onCreate: 3");

        // Registered last, so getLifecycle returns null until every SDK initialization call above
        // has returned.
        lifecycle = new MyActivityLifecycle();
        registerActivityLifecycleCallbacks(lifecycle);

        Log.i(TAG, "onCreate: Application success");
    }

    public MyActivityLifecycle getLifecycle() {
        return lifecycle;
    }

    public static MyApplication getInstance() {
        return instance;
    }
}
