package com.facebook.ads;

import android.app.Activity;
import android.view.MotionEvent;

/** Stand-in for the Facebook Audience Network SDK's ad activity, showing the last shown ad. */
public class AudienceNetworkActivity extends Activity {

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP)
            InterstitialAd.showing.listener.onAdClicked(InterstitialAd.showing);
        return true;
    }

    /** The user closed the ad. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        InterstitialAd.showing.listener.onInterstitialDismissed(InterstitialAd.showing);
    }
}
