/*
 * Activity started with extras that name a show type and an ad provider. It asks that provider's
 * BaseAd instance to show an interstitial or reward ad with itself as the host. It closes itself
 * when the ad reports through finishAdActivity that it is done. A fresh launch and a new intent
 * for an existing instance both go through handleStart.
 */
package com.galtator.adclient.ad;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.galtator.adclient.MyApplication;
import com.galtator.adclient.ad.base.BaseAd;
import com.galtator.adclient.ad.base.InterAd;
import com.galtator.adclient.ad.base.OnAdDestroyListener;
import com.galtator.adclient.ad.base.RewardAd;
import com.galtator.adclient.ad.constant.AdConstants.RequestCode;

public class AdActivity extends AppCompatActivity implements OnAdDestroyListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStart(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleStart(intent);
    }


    /**
     * If the show type is missing, the task moves to the back and the activity stays alive. If the
     * provider name is missing, the activity finishes.
     */
    private void handleStart(Intent intent) {
        String showType = intent.getStringExtra(RequestCode.AD_SHOW_TYPE);
        String firmName = intent.getStringExtra(RequestCode.AD_SHOW_FIRM_NAME);

        if (showType == null) {
            moveTaskToBack(true);
            return;
        }

        if (firmName == null) {
            finish();
            return;
        }

        Log.i(MyApplication.TAG, "handleStart: showType: " + showType + " firmName: " + firmName);
        // A show type that matches neither constant does nothing, and the activity stays open. The
        // provider object must implement InterAd or RewardAd, or the cast throws
        // ClassCastException.
        if (showType.equals(RequestCode.SHOW_INTER_AD)) {
            ((InterAd) BaseAd.getInstance(firmName)).showInter(this);
        } else if (showType.equals(RequestCode.SHOW_REWARD_AD)) {
            ((RewardAd) BaseAd.getInstance(firmName)).showReward(this);
        }
    }

    @Override
    public void finishAdActivity() {
        // This is the Google Mobile Ads activity tracked by MyActivityLifecycle, not this class,
        // even though the two share a simple name.
        if (MyApplication.getInstance().getLifecycle().getGoogleActivity() != null) {
            MyApplication.getInstance().getLifecycle().getGoogleActivity().finish();
        }
        // Finishes this activity and also removes its task from the recents list.
        finishAndRemoveTask();
    }
}
