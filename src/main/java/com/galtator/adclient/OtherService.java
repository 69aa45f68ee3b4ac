/*
 * Bound service whose onBind hands each client the process-wide AdServerImpl singleton; its other
 * callbacks only log.
 */
package com.galtator.adclient;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.galtator.adclient.ad.AdServerImpl;

public class OtherService extends Service {

    private static final String TAG = OtherService.class.getSimpleName();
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
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.e(TAG, "onStart");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Cached on first bind; because it is the singleton, clients of this service and of
        // AdService reach the same object.
        if (iBinder == null)
            iBinder = AdServerImpl.getInstance();
        return iBinder;
    }

}
