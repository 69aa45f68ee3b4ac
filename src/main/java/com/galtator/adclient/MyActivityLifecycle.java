/*
 * Tracks every activity in this process from creation to destruction, plus the most recently
 * created Audience Network ad activity and Google Mobile Ads AdActivity. Other code uses this to
 * close them. MyApplication registers one instance. AdServerImpl reads the list to finish old
 * activities before a new load, and the local AdActivity reads the Google one to close it when an
 * ad ends.
 */
package com.galtator.adclient;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.AudienceNetworkActivity;
import com.google.android.gms.ads.AdActivity;

import java.util.ArrayList;
import java.util.List;

public class MyActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Holds strong references from onActivityCreated until onActivityDestroyed removes each one.
     */
    private List<Activity> activityList = new ArrayList<>();
    /**
     * Only the latest instance is kept; a second one created before the first is destroyed
     * overwrites it.
     */
    private Activity fbActivity;
    private AdActivity googleActivity;

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        Log.v(MyApplication.TAG, "onActivityCreated: " + activity);
        if (activity instanceof AudienceNetworkActivity) {
            fbActivity = activity;
        }
        if (activity instanceof AdActivity) {
            googleActivity = (AdActivity) activity;
        }
        activityList.add(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Log.w(MyApplication.TAG, "onActivityDestroyed: " + activity);
        if (activity instanceof AudienceNetworkActivity) {
            // Cleared when any Audience Network activity is destroyed, not only the one stored.
            fbActivity = null;
        }

        if (activity instanceof AdActivity) {
            // Same rule as for the Facebook field: destroying any AdActivity clears the reference.
            googleActivity = null;
        }

        activityList.remove(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    public Activity getFbActivity() {
        return fbActivity;
    }

    public AdActivity getGoogleActivity() {
        return googleActivity;
    }

    /**
     * Returns the list itself rather than a copy, so it changes as activities are created and
     * destroyed.
     */
    public List<Activity> getActivityList() {
        return activityList;
    }
}
