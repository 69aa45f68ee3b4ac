/*
 * Bound service that returns the shared AdServerImpl singleton to clients. When the system
 * destroys the service, it also tears down the Facebook ad singleton.
 */
package com.galtator.adclient.ad;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.galtator.adclient.ad.facebook.FacebookAd;

public class AdService extends Service {

    private static final String TAG = AdService.class.getSimpleName();
    IBinder iBinder;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Cached on first bind; this is the same object that OtherService returns.
        if (iBinder == null)
            iBinder = AdServerImpl.getInstance();
        return iBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the service shuts down, so the Facebook ad state does not outlive it.
        FacebookAd.getInstance().destroy();
    }
}
