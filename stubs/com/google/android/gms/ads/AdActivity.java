package com.google.android.gms.ads;

import android.app.Activity;
import android.view.MotionEvent;

/** Stand-in for the Google Mobile Ads SDK's ad activity, showing the last shown ad. */
public class AdActivity extends Activity {

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP)
            InterstitialAd.showing.listener.onAdClicked();
        return true;
    }

    /** The user closed the ad. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        InterstitialAd.showing.listener.onAdClosed();
    }
}
