/*
 * Drives interstitials through the bound server for Google and Facebook. Covers load, a repeated
 * request, a failed load, a timeout, show, click, close and teardown. Result codes are traced
 * through the Google stub: a load gives 2003 and a failed load 2002. Showing posts onAdOpened
 * (2000), a tap gives onAdClicked (2004) and destroying the ad activity gives onAdClosed (2001).
 */
package com.galtator.adclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galtator.adclient.ad.AdActivity;
import com.galtator.adclient.ad.AdService;
import com.galtator.adclient.ad.constant.AdConstants.RequestCode;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class InterAdTest extends ClientTestBase {

    @Test
    public void googleLoadsShowsAndCloses() throws Exception {
        // An AdActivity already open before the request is expected to be finishing once the
        // request is handled.
        AdActivity old = show(null, null).get();
        IAdServer server = server();
        // Only "google 2003 1" results: the Vungle and unknown names add nothing to results for an
        // interstitial request.
        server.requestInterAds(List.of("google", "vungle", "nosuch"), 1, callback);
        // A repeat for the same position while it loads is skipped.
        server.requestInterAds(List.of("google"), 1, callback);
        idle();
        assertTrue(old.isFinishing());
        assertEquals(List.of("google 2003 1"), results);

        AdActivity host = show(RequestCode.SHOW_INTER_AD, "google").get();
        ActivityController<? extends Activity> ad = openedAdActivity();
        tap(ad.get());
        // Closing the ad reports 2001 and then finishAct, which finishes the host.
        ad.destroy();
        assertEquals(List.of("google 2003 1", "google 2000 1", "google 2004 1", "google 2001 1"), results);
        assertTrue(host.isFinishing());
    }

    @Test
    public void failedGoogleLoadIsReportedAndCanBeRequestedAgain() throws Exception {
        // The stub answers with onAdFailedToLoad, which clears the loading flag, so the second
        // request at the same position is not skipped.
        MobileAds.loadForTest = "fail";
        IAdServer server = server();
        server.requestInterAds(List.of("google"), 2, callback);
        idle();
        MobileAds.loadForTest = "fill";
        server.requestInterAds(List.of("google"), 2, callback);
        idle();
        assertEquals(List.of("google 2002 2", "google 2003 2"), results);
    }

    @Test
    public void unansweredGoogleLoadTimesOut() throws Exception {
        // The stub returns without answering, so only the load timer can end this load.
        MobileAds.loadForTest = "silent";
        IAdServer server = server();
        server.requestInterAds(List.of("google"), 3, callback);
        idle();
        assertTrue(results.isEmpty());
        // Waits up to 100 times 100 ms of real time, idling each time so anything the timer posted
        // to the main looper runs.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(List.of("google 2002 3"), results);

        MobileAds.loadForTest = "fill";
        // The timeout also cleared the loading flag, so the same position loads again.
        server.requestInterAds(List.of("google"), 3, callback);
        idle();
        assertEquals(List.of("google 2002 3", "google 2003 3"), results);
    }

    @Test
    public void facebookShowsAndAdServiceTearsItDown() throws Exception {
        server().requestInterAds(List.of("facebook"), 1, callback);
        idle();
        show(RequestCode.SHOW_INTER_AD, "facebook");
        Activity ad = openedAdActivity().get();
        tap(ad);
        // No dismissal yet: the tap only clicks, and the ad activity is still alive.
        assertEquals(List.of("facebook 2003 1", "facebook 2000 1", "facebook 2004 1"), results);

        // A fresh AdService instance, not the bound one, is created and destroyed, and that is
        // enough to finish the open ad activity.
        Robolectric.buildService(AdService.class).create().destroy();
        assertTrue(ad.isFinishing());
        // The destroyed ad is not shown again.
        show(RequestCode.SHOW_INTER_AD, "facebook");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
