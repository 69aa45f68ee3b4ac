/*
 * Drives reward ads through the Vungle provider, from load to a played or failed show.
 */
package com.galtator.adclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galtator.adclient.ad.AdActivity;
import com.galtator.adclient.ad.constant.AdConstants.RequestCode;
import com.vungle.warren.Vungle;

import org.junit.Test;

import java.util.List;

public class RewardAdTest extends ClientTestBase {

    @Test
    public void vungleLoadsAndPlaysToTheEnd() throws Exception {
        // The Facebook name adds nothing to results here; only Vungle reports.
        server().requestRewardAds(List.of("vungle", "facebook"), 2, callback);
        idle();
        assertEquals(List.of("vungle 2003 2"), results);

        AdActivity host = show(RequestCode.SHOW_REWARD_AD, "vungle").get();
        // onAdStart gives 2000 and onAdEnd gives 2006, then finishAct finishes the host.
        assertEquals(List.of("vungle 2003 2", "vungle 2000 2", "vungle 2006 2"), results);
        assertTrue(host.isFinishing());
    }

    @Test
    public void failedLoadLeavesNothingToShow() throws Exception {
        Vungle.loadForTest = "fail";
        server().requestRewardAds(List.of("vungle"), 4, callback);
        idle();
        AdActivity host = show(RequestCode.SHOW_REWARD_AD, "vungle").get();
        // After the failed load (2002), canPlayAd is false, so showReward reports 2007 and
        // finishes the host.
        assertEquals(List.of("vungle 2002 4", "vungle 2007 4"), results);
        assertTrue(host.isFinishing());
    }
}
