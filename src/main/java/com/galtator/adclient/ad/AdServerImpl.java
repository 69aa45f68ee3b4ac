/*
 * Server-side IAdServer that both bound services return. Each request first finishes every tracked
 * activity in the process. It then asks each named provider, in list order, to start loading and
 * hands it the caller's callback and placement. Providers are found with BaseAd.getInstance and
 * cast to InterAd or RewardAd. A provider whose object lacks the needed type is skipped after its
 * stack trace is printed.
 */
package com.galtator.adclient.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.galtator.adclient.IAdServer;
import com.galtator.adclient.IAdServerCallback;
import com.galtator.adclient.MyApplication;
import com.galtator.adclient.ad.base.BaseAd;
import com.galtator.adclient.ad.base.InterAd;
import com.galtator.adclient.ad.base.RewardAd;

import java.util.Arrays;
import java.util.List;

public class AdServerImpl extends IAdServer.Stub {
    private static final String TAG = MyApplication.TAG + "_AdServer";

    private static AdServerImpl instance;
    private AdServerImpl() {}
    /**
     * Created lazily; the re-check inside the lock keeps concurrent first calls from building two
     * instances.
     */
    public static AdServerImpl getInstance() {
        if (instance == null) {
            synchronized (AdServerImpl.class) {
                if (instance == null)
                    instance = new AdServerImpl();
            }
        }
        return instance;
    }

    /**
     * Binds to the looper of the thread that constructs the singleton; when that happens in a
     * service's onBind, it is the main looper.
     */
    private Handler handler = new Handler();
    /**
     * Called directly rather than posted, so it runs on whichever thread handles the request.
     * Exceptions thrown while finishing are printed and swallowed so that loading still goes
     * ahead.
     */
    private final Runnable FINISH_OLD_ACT_TASK = new Runnable() {
        public void run() {
            try {
                List<Activity> activityList = MyApplication.getInstance().getLifecycle().getActivityList();
                for (Activity activity : activityList) {
                    activity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 请求加载全屏类型广告
     */
    @Override
    public void requestInterAds(List<String> firmNameList, int adPosition, IAdServerCallback callback) throws RemoteException {
        Log.v(TAG, "requestInterAds: firmNameList " + Arrays.deepToString(firmNameList.toArray()));
        // Old activities are asked to finish before any provider starts loading.
        FINISH_OLD_ACT_TASK.run();

        // Providers load in list order, and each gets the same callback and position.
        for (String firmName : firmNameList) {
            try {
                ((InterAd) BaseAd.getInstance(firmName)).loadInter(callback, adPosition);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 请求加载激励类型广告
     */
    @Override
    public void requestRewardAds(List<String> firmNameList, int adPosition, IAdServerCallback callback) throws RemoteException {
        Log.v(TAG, "requestRewardAds: firmNameList " + Arrays.deepToString(firmNameList.toArray()));
        // Same order as for interstitials: clear old activities, then load each reward provider.
        FINISH_OLD_ACT_TASK.run();

        for (String firmName : firmNameList) {
            try {
                ((RewardAd) BaseAd.getInstance(firmName)).loadReward(callback, adPosition);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Exposes the handler created with this singleton to other code.
     */
    public Handler getHandler() {
        return handler;
    }
}
